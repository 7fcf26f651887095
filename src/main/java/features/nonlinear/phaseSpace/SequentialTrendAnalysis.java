/*
 * Reduces a series of successive RR-interval differences to counts or proportions that describe
 * where each consecutive pair (d[i], d[i+1]) falls in the plane of a difference against the one
 * after it. Each of the four static methods works only on the array passed to it and reads it
 * without writing to it. The methods share only the class constants and keep no state between
 * calls. calculateAdvancedSequentialTrend tests pairs against fixed bands, boxes and ellipses,
 * scans short runs of pairs, and returns raw counts. The Old, Older and Simple variants divide
 * their tallies by the number of pairs; the Older and Simple ones first give each pair a
 * sign-quadrant code.
 */
package features.nonlinear.phaseSpace;

import statisticMeasure.Statistics;

public class SequentialTrendAnalysis 
{
    /**
     * Quadrant codes stored per pair by the quadrant-based methods; each name gives the signs of
     * (d[i], d[i+1]). calculateAdvancedSequentialTrendOlder compares against the literal values 0
     * to 3 rather than these names, so renumbering them changes its tallies.
     */
    public final static int ZERO = 0;
    public final static int PLUS_PLUS = 1;
    public final static int MINUS_MINUS = 2;
    public final static int PLUS_MINUS = 3;
    public final static int MINUS_PLUS = 4;
    public final static int OTHER_TWO_QUADRANTS = 5; 
    
    /**
     * Magnitude at or below which a difference counts as no change when quadrant codes are
     * assigned.
     */
    public final static double NO_CHANGE = 0.001;
    public final static double SMALL_CHANGE = 0.005;

    public final static int MINIMAL_LENGTH_FOR_EXTRACTION = 5;
            
    /**
     * Counts, without normalising, how many pairs fall in each of nine single-pair regions (slots
     * 0 to 8) and how many non-overlapping runs of three to five values match multi-step patterns
     * (slots 9 to 12). Each slot has its own loop, so one pair may count in several slots. An
     * empty array makes the boolean array size negative and throws NegativeArraySizeException; a
     * single value yields thirteen zeros.
     */
    public final static double[] calculateAdvancedSequentialTrend(double[] RRdifference) throws Exception
    {  
        int i;
        double[] results = new double[13];
        // normal[i] records whether pair i passed the slot 0 test; slots 6 and 8 read it to skip
        // those pairs, so the slot 0 loop must run before them.
        boolean[] normal = new boolean[RRdifference.length-1];
        
        double distance;
        int countAreas=0;
        
        // assign 0
        for(i=0;i<results.length;i++)
        {
            results[i]=0;
        }    
        for(i=0;i<RRdifference.length-1;i++)
        {
            normal[i]=false;
        } 
        
        //3. Proportions of SD;
            for(i=0;i<RRdifference.length-1;i++)
            {
                // Slot 0 is a square of half-width 0.2 around the origin; for example (0.1, -0.15)
                // counts and sets normal[i], while (0.25, 0) does not.
                if((Math.abs(RRdifference[i])<=0.2)&&(Math.abs(RRdifference[i+1])<=0.2))
                {
                    results[0]++;
                    normal[i]=true;
                }               
            }  
            
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 1 counts a pair once if it lies in any of five regions, because the else-if
            // chain stops at the first match: |d[i]|<=0.08 with d[i+1] in [-0.55,-0.1]; d[i] in
            // [-0.5,-0.1] within 0.1 of -2·d[i] (d[i]=-0.3 needs d[i+1] in [0.5,0.7]); d[i] in
            // [0.1,1] within 0.1 of -0.5·d[i]; d[i] in [0.2,1] within 0.1 of -d[i]; d[i] in
            // [-0.55,-0.1] with |d[i+1]|<=0.1.
            if((Math.abs(RRdifference[i])<=0.08)&&RRdifference[i+1]>=-0.55&&RRdifference[i+1]<=-0.1)
            {
                results[1]++;
            }
            else if((RRdifference[i]<=-0.1)&&(RRdifference[i]>=-0.5)&&RRdifference[i+1]<=(-2*RRdifference[i]+0.1)&&RRdifference[i+1]>=(-2*RRdifference[i]-0.1))
            {
                results[1]++;
            }
            else if((RRdifference[i]<=1)&&(RRdifference[i]>=0.1)&&RRdifference[i+1]<=(-0.5*(RRdifference[i])+0.1)&&RRdifference[i+1]>=(-0.5*(RRdifference[i])-0.1))
            {
                results[1]++;
            }
            else if((RRdifference[i]<=1)&&(RRdifference[i]>=0.2)&&RRdifference[i+1]<=(-RRdifference[i]+0.1)&&RRdifference[i+1]>=(-RRdifference[i]-0.1))
            {
                results[1]++;
            }                     
            else if((RRdifference[i]>=-0.55)&&(RRdifference[i]<=-0.1)&&(RRdifference[i+1]>=-0.1)&&(RRdifference[i+1]<=0.1))
            {
                results[1]++;
            }               
        }
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 2 repeats the five-region scheme of slot 1 with narrower ranges and slopes -1.6
            // and -0.47 (offset 0.05); for example d[i]=0.2 in the third region needs d[i+1]
            // between -0.144 and 0.056.
            if((Math.abs(RRdifference[i])<=0.08)&&RRdifference[i+1]>=-0.4&&RRdifference[i+1]<=-0.1)
            {
                results[2]++;
            }
            else if((RRdifference[i]<=-0.05)&&(RRdifference[i]>=-0.45)&&RRdifference[i+1]<=(-1.6*RRdifference[i]+0.1)&&RRdifference[i+1]>=(-1.6*RRdifference[i]-0.1))
            {
                results[2]++;
            }         
            else if((RRdifference[i]<=0.65)&&(RRdifference[i]>=0.1)&&RRdifference[i+1]<=(-0.47*RRdifference[i]+0.05+0.1)&&RRdifference[i+1]>=(-0.47*(RRdifference[i])+0.05-0.1))
            {
                results[2]++;
            }
            else if((RRdifference[i]<=0.4)&&(RRdifference[i]>=0.12)&&RRdifference[i+1]<=(-RRdifference[i]+0.1)&&RRdifference[i+1]>=(-RRdifference[i]-0.1))
            {
                results[2]++;
            }  
            else if((RRdifference[i]>=-0.3)&&(RRdifference[i]<=0)&&(RRdifference[i+1]>=-0.1)&&(RRdifference[i+1]<=0.08))
            {
                results[2]++;
            }            
        }   
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 3 counts a pair in either of two boxes: d[i] in [-0.9,-0.07] with d[i+1] in
            // [-0.4,0.2], or d[i] in [-0.3,0.13] with d[i+1] in [0.2,1.1].
            if((RRdifference[i]<=-0.07)&&(RRdifference[i]>=-0.9)&&RRdifference[i+1]>=-0.4&&RRdifference[i+1]<=0.2)
            {
                results[3]++;
            }
            else if((RRdifference[i]>=-0.3)&&(RRdifference[i]<=0.13)&&RRdifference[i+1]>=0.2&&RRdifference[i+1]<=1.1)
            {
                results[3]++;
            }
        }   
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 4 counts pairs within 0.15 of the anti-diagonal d[i+1] = -d[i] for |d[i]|
            // between 0.05 and 1. For example (-0.4, 0.5) counts because 0.5 lies in [0.25, 0.55],
            // while (0.02, -0.02) falls in the gap around zero.
            if((RRdifference[i]<=-0.05)&&(RRdifference[i]>=-1.0)&&RRdifference[i+1]<=(-RRdifference[i]+0.15)&&RRdifference[i+1]>=(-RRdifference[i]-0.15))
            {
                results[4]++;
            }
            else if((RRdifference[i]<=1)&&(RRdifference[i]>=0.05)&&RRdifference[i+1]<=(-RRdifference[i]+0.15)&&RRdifference[i+1]>=(-RRdifference[i]-0.15))
            {
                results[4]++;
            }
        }    

        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 5 is a square of half-width 0.07, inside the slot 0 square, so every pair
            // counted here is also marked normal.
            if((Math.abs(RRdifference[i])<=0.07)&&(Math.abs(RRdifference[i+1])<=0.07))
            {
                results[5]++;
            }             
        }   
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 6 tests only pairs outside the slot 0 square against an ellipse stretched along
            // the anti-diagonal: the summed distance to foci (-0.474, 0.474) and (0.474, -0.474)
            // must be under 1.8. For example (-0.5, 0.5) lies about 0.037 from the near focus and
            // 1.377 from the far one, sum 1.414, so it counts.
            if(!normal[i])
            {
                distance=Math.sqrt((RRdifference[i]+0.474)*(RRdifference[i]+0.474)+(RRdifference[i+1]-0.474)*(RRdifference[i+1]-0.474));
                distance+=Math.sqrt((RRdifference[i]-0.474)*(RRdifference[i]-0.474)+(RRdifference[i+1]+0.474)*(RRdifference[i+1]+0.474));
                if(distance<1.8)
                {
                    results[6]++;
                }    
            }
        }
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 7 tests every pair against a small ellipse with foci (±0.041, ∓0.041) and limit
            // 0.14. The origin sums to about 0.116 and counts; (0.1, 0) sums to about 0.219 and
            // does not.
            distance=Math.sqrt((RRdifference[i]+0.041)*(RRdifference[i]+0.041)+(RRdifference[i+1]-0.041)*(RRdifference[i+1]-0.041));
            distance+=Math.sqrt((RRdifference[i]-0.041)*(RRdifference[i]-0.041)+(RRdifference[i+1]+0.041)*(RRdifference[i+1]+0.041));
            if(distance<0.14)
            {
                results[7]++;
            } 
        }  
        
        for(i=0;i<RRdifference.length-1;i++)
        {
            // Slot 8 works like slot 6 but with foci (±0.406, ∓0.406) and limit 1.4, again only
            // for pairs not marked normal.
            if(!normal[i])
            {            
                distance=Math.sqrt((RRdifference[i]+0.406)*(RRdifference[i]+0.406)+(RRdifference[i+1]-0.406)*(RRdifference[i+1]-0.406));
                distance+=Math.sqrt((RRdifference[i]-0.406)*(RRdifference[i]-0.406)+(RRdifference[i+1]+0.406)*(RRdifference[i+1]+0.406));
                if(distance<1.4)
                {
                    results[8]++;
                }  
           }
        }          
            
        // Slot 9 slides a window of five values, i to i+4, and scores its four consecutive pairs
        // against the slot 1 regions in fixed order: region one for the first pair, region two for
        // the second, region three or four for the third, region five for the fourth. The loop
        // bound keeps i+4 in range, so fewer than five values give no windows.
        for(i=0;i<RRdifference.length-4;i++)
        {
            countAreas=0;
            if((Math.abs(RRdifference[i])<=0.08)&&RRdifference[i+1]>=-0.55&&RRdifference[i+1]<=-0.1)
            {
                countAreas++;
            }
            if((RRdifference[i+1]<=-0.1)&&(RRdifference[i+1]>=-0.5)&&RRdifference[i+2]<=(-2*RRdifference[i+1]+0.1)&&RRdifference[i+2]>=(-2*RRdifference[i+1]-0.1))
            {
                countAreas++;
            }
            if(((RRdifference[i+2]<=1)&&(RRdifference[i+2]>=0.1)&&RRdifference[i+3]<=(-0.5*(RRdifference[i+2])+0.1)&&RRdifference[i+3]>=(-0.5*(RRdifference[i+2])-0.1))||
                    (RRdifference[i+2]<=1)&&(RRdifference[i+2]>=0.2)&&RRdifference[i+3]<=(-RRdifference[i+2]+0.1)&&RRdifference[i+3]>=(-RRdifference[i+2]-0.1))
            {
                countAreas++;
            }                     
            if((RRdifference[i+3]>=-0.55)&&(RRdifference[i+3]<=-0.1)&&(RRdifference[i+4]>=-0.1)&&(RRdifference[i+4]<=0.1))
            {
                countAreas++;
            }    
            // Three of four matches count as a pattern; adding 4 here plus the loop increment
            // starts the next window at i+5, so matched windows never share a value.
            if(countAreas>=3)
            {
                results[9]++;
                i+=4;
            }
        }                 
            
        // Slot 10 applies the same five-value scheme with the slot 2 regions, again needing three
        // of four matches and jumping past a matched window.
        for(i=0;i<RRdifference.length-4;i++)
        {
            countAreas=0;
            if((Math.abs(RRdifference[i])<=0.08)&&RRdifference[i+1]>=-0.4&&RRdifference[i+1]<=-0.1)
            {
                countAreas++;
            }
            if((RRdifference[i+1]<=-0.05)&&(RRdifference[i+1]>=-0.45)&&RRdifference[i+2]<=(-1.6*RRdifference[i+1]+0.1)&&RRdifference[i+2]>=(-1.6*RRdifference[i+1]-0.1))
            {
                countAreas++;
            }
            if(((RRdifference[i+2]<=0.65)&&(RRdifference[i+2]>=0.1)&&RRdifference[i+3]<=(-0.47*RRdifference[i+2]+0.05+0.1)&&RRdifference[i+3]>=(-0.47*(RRdifference[i+2])+0.05-0.1))||
                   ((RRdifference[i+2]<=0.4)&&(RRdifference[i+2]>=0.12)&&RRdifference[i+3]<=(-RRdifference[i+2]+0.1)&&RRdifference[i+3]>=(-RRdifference[i+2]-0.1)))
            {
                countAreas++;
            }  
            if((RRdifference[i+3]>=-0.3)&&(RRdifference[i+3]<=0)&&(RRdifference[i+4]>=-0.1)&&(RRdifference[i+4]<=0.08))
            {
                countAreas++;
            }   
            if(countAreas>=3)
            {
                results[10]++;
                i+=4;
            }
        }        
        
        // Slot 11 needs both slot 3 boxes in sequence over three values: the first pair in the
        // first box, the second pair in the second box. For example (-0.3, 0.0, 0.5) matches, and
        // i then advances by 3 in total, so matched windows do not overlap.
        for(i=0;i<RRdifference.length-2;i++)
        {
            countAreas=0;
            if((RRdifference[i]>=-0.9)&&(RRdifference[i]<=-0.07)&&RRdifference[i+1]>=-0.4&&RRdifference[i+1]<=0.2)
            {
                countAreas++;
            }
            if((RRdifference[i+1]>=-0.3)&&(RRdifference[i+1]<=0.13)&&RRdifference[i+2]>=0.2&&RRdifference[i+2]<=1.1)
            {
                countAreas++;
            }            
            if(countAreas>=2)
            {
                results[11]++;
                i+=2;
            }
        }            
        
        // Slot 12 looks for four values whose three pairs all sit in the slot 4 band with
        // alternating sign of the leading value; the first pair decides which alternation is
        // checked. For example (-0.3, 0.3, -0.3, 0.3) scores 3 and counts, and the next window
        // starts four values later.
        for(i=0;i<RRdifference.length-3;i++)
        {
            countAreas=0;
            if((RRdifference[i]<=-0.05)&&(RRdifference[i]>=-1.0)&&RRdifference[i+1]<=(-RRdifference[i]+0.15)&&RRdifference[i+1]>=(-RRdifference[i]-0.15))
            {
                countAreas++;
                if((RRdifference[i+1]<=1)&&(RRdifference[i+1]>=0.05)&&RRdifference[i+2]<=(-RRdifference[i+1]+0.15)&&RRdifference[i+2]>=(-RRdifference[i+1]-0.15))
                {
                    countAreas++;
                }
                if((RRdifference[i+2]<=-0.05)&&(RRdifference[i+2]>=-1.0)&&RRdifference[i+3]<=(-RRdifference[i+2]+0.15)&&RRdifference[i+3]>=(-RRdifference[i+2]-0.15))
                {
                    countAreas++;
                }  
            } 
            else if((RRdifference[i]<=1)&&(RRdifference[i]>=0.05)&&RRdifference[i+1]<=(-RRdifference[i]+0.15)&&RRdifference[i+1]>=(-RRdifference[i]-0.15))
            {
                countAreas++;                
                if((RRdifference[i+1]<=-0.05)&&(RRdifference[i+1]>=-1.0)&&RRdifference[i+2]<=(-RRdifference[i+1]+0.15)&&RRdifference[i+2]>=(-RRdifference[i+1]-0.15))
                {
                    countAreas++;
                }
                if((RRdifference[i+2]<=1)&&(RRdifference[i+2]>=0.05)&&RRdifference[i+3]<=(-RRdifference[i+2]+0.15)&&RRdifference[i+3]>=(-RRdifference[i+2]-0.15))
                {
                    countAreas++;
                }  
            }
            // Three is the highest possible score, so every one of the three pairs must match.
            if(countAreas==3)
            {
                results[12]++;
                i+=3;
            }
        }
        return(results);    
    }        
    
    /**
     * Slots 0 to 3 are nested squares of half-width 0.025, 0.04, 0.06 and 0.4, so a pair in a
     * smaller square also counts in every larger one; for example (0.03, -0.01) adds to slots 1, 2
     * and 3. Slots 5 to 8 are evaluated only in the final else, so a pair with both magnitudes
     * within 0.06 never counts there even if it lies in their regions.
     */
    public final static double[] calculateAdvancedSequentialTrendOld(double[] RRdifference) throws Exception
    {  
        int i;
        double[] results = new double[9];
                
        // assign 0
        for(i=0;i<results.length;i++)
        {
            results[i]=0;
        } 
            
        // Anderer Ansatz    
        for(i=0;i<RRdifference.length-1;i++)
        {
            if((Math.abs(RRdifference[i])<=0.025)&&(Math.abs(RRdifference[i+1])<=0.025))
            {
                results[0]++;
                results[1]++;
                results[2]++;
                results[3]++;
            }
            else if((Math.abs(RRdifference[i])<=0.04)&&(Math.abs(RRdifference[i+1])<=0.04))
            {
                // 1. Proportion x frequency
                results[1]++;
                // 2. Proportion x amplitude
                results[2]++;
                // 3. Proportions of SD, CD, CT;
                results[3]++;
            }
            else if((Math.abs(RRdifference[i])<=0.06)&&(Math.abs(RRdifference[i+1])<=0.06))
            {
                // 2. Proportion x amplitude
                results[2]++;
                // 3. Proportions of SD, CD, CT;
                results[3]++;
            }
            else 
            {
                // Slot 4 adds the pairs whose two magnitudes both lie between 0.2 and 0.4.
                if((Math.abs(RRdifference[i])<=0.4)&&(Math.abs(RRdifference[i+1])<=0.4))
                {
                    // 3. Proportions of SD, CD, CT;
                    results[3]++;
                    // 4. Proportion based on Tseries
                    if((Math.abs(RRdifference[i])>=0.2)&&(Math.abs(RRdifference[i+1])>=0.2))
                    {
                        results[4]++;
                    }
                }
                
                // Slot 5 counts a pair once if any of five regions joined by || holds; the last is
                // a band of half-width 0.8 around d[i+1] = -0.5·d[i] + 0.05 for d[i] in
                // [-0.5,-0.1].
                if(((RRdifference[i]<=-0.06)&&(RRdifference[i]>=-0.22)&&RRdifference[i+1]<=0.08&&RRdifference[i+1]>=-0.08)||
                    (RRdifference[i]<=0.07&&RRdifference[i]>=-0.05&&RRdifference[i+1]<=-0.06&&RRdifference[i+1]>=-0.3)||
                    ((RRdifference[i]<=-0.22) && (RRdifference[i]>=-0.32) && (RRdifference[i+1]<=0.5) && (RRdifference[i+1]>=0.35))||
                    ((RRdifference[i]<=-0.05)&&(RRdifference[i]>=-0.22)&&RRdifference[i+1]<=(-1.6*RRdifference[i]-0.02+0.1)&&RRdifference[i+1]>=(-1.6*RRdifference[i]-0.02-0.1))||
                    ((RRdifference[i]<=-0.1)&&(RRdifference[i]>=-0.5)&&RRdifference[i+1]<=(-0.5*(RRdifference[i])+0.05+0.8)&&RRdifference[i+1]>=(-0.5*(RRdifference[i])+0.05-0.8)))
                {
                    // 5. Proportion Tracks
                    results[5]++;                  
                }    
                
                // Slot 6 uses six regions; its sloped bands follow lines such as d[i+1] =
                // -1.778·d[i] + 0.068, so d[i] = -0.3 needs d[i+1] in about [0.451, 0.751].
                if(((RRdifference[i]<=0.1)&&(RRdifference[i]>=-0.1)&&RRdifference[i+1]<=-0.2&&RRdifference[i+1]>=-0.6)||
                   ((RRdifference[i]<=-0.13)&&(RRdifference[i]>=-0.6)&&RRdifference[i+1]<=0.1&&RRdifference[i+1]>=-0.2)|| 
                   ((RRdifference[i]<=0.05)&&(RRdifference[i]>=-0.15)&&RRdifference[i+1]<=0.5&&RRdifference[i+1]>=0.15)|| 
                   ((RRdifference[i]<=-0.2)&&(RRdifference[i]>=-0.45)&&RRdifference[i+1]<=(-1.778*RRdifference[i]+0.068+0.15)&&RRdifference[i+1]>=(-1.778*RRdifference[i]+0.068-0.15))||
                   ((RRdifference[i]<=0.5)&&(RRdifference[i]>=0.1)&&RRdifference[i+1]<=(-1.05*(RRdifference[i])+0.105+0.1)&&RRdifference[i+1]>=(-1.05*(RRdifference[i])+0.105-0.1))||
                   ((RRdifference[i]<=0.85)&&(RRdifference[i]>=0.4)&&RRdifference[i+1]<=(-0.711*(RRdifference[i])+0.154+0.1)&&RRdifference[i+1]>=(-0.711*(RRdifference[i])+0.154-0.1)))
                {
                    // 6. Proportion U-Tracks
                    results[6]++;                  
                }    
                
                // Slot 7 is the anti-diagonal band with no outer bound on d[i]: half-width 0.15
                // for d[i] <= -0.15 and 0.1 for d[i] >= 0.2.
                if(((RRdifference[i]<=-0.15)&&RRdifference[i+1]<=(-RRdifference[i]+0.15)&&RRdifference[i+1]>=(-RRdifference[i]-0.15))||
                    ((RRdifference[i]>=0.2)&&RRdifference[i+1]<=(-RRdifference[i]+0.1)&&RRdifference[i+1]>=(-RRdifference[i]-0.1)))
                {
                    // 7. Proportion U-Track
                    results[7]++;                    
                }                   
                
                // Slot 8 combines two boxes with a narrow anti-diagonal band for |d[i]| <= 0.2.
                if(((RRdifference[i]<=-0.3)&&(RRdifference[i]>=-0.6)&&RRdifference[i+1]<=0.05&&RRdifference[i+1]>=-0.15)||
                    ((RRdifference[i]<=0.15)&&(RRdifference[i]>=-0.1)&&RRdifference[i+1]<=0.8&&RRdifference[i+1]>=0.3)||  
                    ((RRdifference[i]<=0.2)&&(RRdifference[i]>=-0.2)&&RRdifference[i+1]<=(-RRdifference[i]+0.1)&&RRdifference[i+1]>=(-RRdifference[i]-0.1)))
                {
                    // 8. Proportion U-Track
                    results[8]++;                    
                }                       
            }
        }
        for(i=0;i<results.length;i++)
        {
            // The compound division applies to the whole right side, so each tally is divided by
            // the pair count length-1. With a single value that count is zero and every slot
            // becomes NaN (0.0/0).
            results[i]/=RRdifference.length-1;
        }
        return(results);
    }    
    
    /**
     * Requires at least one negative and one positive difference, otherwise it throws. It codes
     * each pair by sign quadrant and grades it with tiers at 10%, 30%, 60% and 85% of the maximum
     * for positive values and of the minimum for negative ones. Slots 9 to 12 hold the shares of
     * ++, --, +- and -+ pairs; the other slots grade how far each pair reaches toward the
     * extremes, and slot 0 also gathers near-zero pairs from every quadrant.
     */
    public final static double[] calculateAdvancedSequentialTrendOlder(double[] RRdifferenceSeries) throws Exception 
    {   
        int i;
        double[] results = new double[21];
        double[] RRdifference = RRdifferenceSeries;
        
        // This array is allocated before the sign checks, so an empty input fails here with
        // NegativeArraySizeException rather than with the messages below.
        int[] quadrants = new int[RRdifference.length-1];
        
        double max = Statistics.maximum(RRdifference);
        double min = Statistics.minimum(RRdifference);   
        double lowLimitPlus;
        double lowLimitMinus;
        double midLowLimitPlus;
        double midLowLimitMinus;
        double midHighLimitPlus;
        double midHighLimitMinus; 
        double highLimitPlus;
        double highLimitMinus;
        
        // The tiers rely on min < 0 < max, so that every minus limit is negative and every plus
        // limit positive.
        if(min>=0)
        {
            throw new Exception("All positive RR interval difference are not possible!");
        } 
        if(max<=0)
        {
            throw new Exception("All negative RR interval difference are not possible!");
        }
        // Worked case: max 0.5 and min -0.4 give plus limits 0.05, 0.15, 0.3, 0.425 and minus
        // limits -0.04, -0.12, -0.24, -0.34.
        lowLimitPlus=0.1*max;
        midLowLimitPlus=0.3*max;
        midHighLimitPlus=0.6*max;
        highLimitPlus=0.85*max;  
        lowLimitMinus=0.1*min;
        midLowLimitMinus=0.3*min;
        midHighLimitMinus=0.6*min;
        highLimitMinus=0.85*min;  
        
        for(i=0;i<(RRdifference.length-1);i++)
        {
            // A value within NO_CHANGE of zero takes the sign of the other value, so (-0.2,
            // 0.0005) becomes MINUS_MINUS and (0.0005, 0.3) PLUS_PLUS; the pair is coded ZERO only
            // when both values are near zero.
            if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(Math.abs(RRdifference[i])<NO_CHANGE))
            {
                // no change in both directions.
                quadrants[i]=ZERO;
            }      
            else if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(RRdifference[i]<0))
            {
                // if no change in follower (-,0)
                quadrants[i]=MINUS_MINUS;
            }
            else if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(RRdifference[i]>0))
            {
                // if no change in follower (+,0)
                quadrants[i]=PLUS_PLUS;
            }             
            else if((Math.abs(RRdifference[i])<=NO_CHANGE)&&(RRdifference[i+1]>0))
            {
                // if no change in first step (0,+)
                quadrants[i]=PLUS_PLUS;
            }    
            else if((Math.abs(RRdifference[i])<=NO_CHANGE)&&(RRdifference[i+1]<0))
            {
                // if no change in first step (0,-)
                quadrants[i]=MINUS_MINUS;
            }               
            else if((RRdifference[i]<0)&&(RRdifference[i+1]<0))
            {
                quadrants[i]=MINUS_MINUS;
            }
            else if((RRdifference[i]<0)&&(RRdifference[i+1]>0))
            {
                quadrants[i]=MINUS_PLUS;
            }
            else if((RRdifference[i]>0)&&(RRdifference[i+1]<0))
            {
                quadrants[i]=PLUS_MINUS;
            }
            else
            {
                quadrants[i]=PLUS_PLUS;
            } 
        } 
           
        // Each non-ZERO pair adds once to its quadrant slot (9 to 12) and once to one magnitude
        // tier; ZERO pairs add only to slot 0.
        for(i=0;i<RRdifference.length-1;i++)
        {
            if(quadrants[i]==0)
            {
                results[0]++;
            }
            else if(quadrants[i]==2)
            {
                results[10]++;
                // MINUS_MINUS tiers go outward from zero: both values within 10% of the minimum go
                // to slot 0, both within 60% go to slot 2 (if also within 30%) or slot 4, either
                // beyond 85% goes to slot 8, and the rest go to slot 6. With min -0.4, (-0.1,
                // -0.2) lands in slot 4.
                if((RRdifference[i]>=lowLimitMinus)&&(RRdifference[i+1]>=lowLimitMinus))
                {
                    results[0]++;
                }
                else if((RRdifference[i]>=midHighLimitMinus)&&(RRdifference[i+1]>=midHighLimitMinus))
                {        
                    if((RRdifference[i]>=midLowLimitMinus)&&(RRdifference[i+1]>=midLowLimitMinus))
                    {
                        results[2]++;
                    }
                    else
                    {
                        results[4]++;
                    }
                }
                else if(((RRdifference[i]<=highLimitMinus))||(RRdifference[i+1]<=highLimitMinus))
                {
                    results[8]++;
                }
                else
                {
                    results[6]++;
                }
            } 
            else if(quadrants[i]==1)
            {
                results[9]++;
                // PLUS_PLUS mirrors this with the plus limits into slots 0, 1, 3, 7 and 5; with
                // max 0.5, (0.2, 0.1) goes to slot 3, and (0.45, 0.1) goes to slot 7 because 0.45
                // reaches 0.425.
                if((RRdifference[i]<=lowLimitPlus)&&(RRdifference[i+1]<=lowLimitPlus))
                {
                    results[0]++;
                }
                else if((RRdifference[i]<=midHighLimitPlus)&&(RRdifference[i+1]<=midHighLimitPlus))
                {        
                    if((RRdifference[i]<=midLowLimitPlus)&&(RRdifference[i+1]<=midLowLimitPlus))
                    {
                        results[1]++;
                    }
                    else
                    {
                        results[3]++;
                    }
                }
                else if(((RRdifference[i]>=highLimitPlus))||(RRdifference[i+1]>=highLimitPlus))
                {
                    results[7]++;
                }
                else
                {
                    results[5]++;
                }
            } 
            else if(quadrants[i]==3)
            {
                results[11]++;
                // PLUS_MINUS compares d[i] with the plus limits and d[i+1] with the minus limits,
                // using slots 0, 13, 15, 19 and 17.
                if((RRdifference[i]<=lowLimitPlus)&&(RRdifference[i+1]>=lowLimitMinus))
                {
                    results[0]++;
                }
                else if((RRdifference[i]<=midHighLimitPlus)&&(RRdifference[i+1]>=midHighLimitMinus))
                {        
                    if((RRdifference[i]<=midLowLimitPlus)&&(RRdifference[i+1]>=midLowLimitMinus))
                    {
                        results[13]++;
                    }
                    else
                    {
                        results[15]++;
                    }
                }
                else if(((RRdifference[i]>=highLimitPlus))||(RRdifference[i+1]<=highLimitMinus))
                {
                    results[19]++;
                }
                else
                {
                    results[17]++;
                }
            } 
            else
            {
                results[12]++;
                // MINUS_PLUS pairs use the minus limits for d[i] and the plus limits for d[i+1],
                // filling slots 0, 14, 16, 20 and 18.
                if((RRdifference[i]>=lowLimitMinus)&&(RRdifference[i+1]<=lowLimitPlus))
                {
                    results[0]++;
                }
                else if((RRdifference[i]>=midHighLimitMinus)&&(RRdifference[i+1]<=midHighLimitPlus))
                {        
                    if((RRdifference[i]>=midLowLimitMinus)&&(RRdifference[i+1]<=midLowLimitPlus))
                    {
                        results[14]++;
                    }
                    else
                    {
                        results[16]++;
                    }
                }
                else if(((RRdifference[i]<=highLimitMinus))||(RRdifference[i+1]>=highLimitPlus))
                {
                    results[20]++;
                }
                else
                {
                    results[18]++;
                }
            }
        }
        for(i=0;i<results.length;i++)
        {
            // After this division, slots 9 to 12 plus the share of ZERO pairs sum to one; slot 0
            // alone does not give that share, since it also holds near-zero pairs from the
            // quadrants.
            results[i]/=RRdifference.length-1;
        }
        return(results);
    }
    
    /**
     * Returns the share of pairs coded MINUS_MINUS (slot 0) and PLUS_PLUS (slot 1); ZERO pairs and
     * pairs of opposite sign count in neither. For example (-0.1, -0.2, 0.3, 0.0005) gives pairs
     * MINUS_MINUS, OTHER_TWO_QUADRANTS and PLUS_PLUS, so the result is [1/3, 1/3].
     */
    public final static double[] calculateSimpleSequentialTrend(double[] RRdifferenceSeries) throws Exception 
    {   
        int i;
        double[] results = new double[2];
        double[] RRdifference = RRdifferenceSeries;
        
        int[] quadrants = new int[RRdifference.length-1];
        
        for(i=0;i<(RRdifference.length-1);i++)
        {
            // As in the Older method, a value within NO_CHANGE of zero takes the sign of its
            // partner.
            if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(Math.abs(RRdifference[i])<=NO_CHANGE))
            {
                // no change in both directions.
                quadrants[i]=ZERO;
            }      
            else if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(RRdifference[i]<0))
            {
                // if no change in follower (-,0)
                quadrants[i]=MINUS_MINUS;
            }
            else if((Math.abs(RRdifference[i+1])<=NO_CHANGE)&&(RRdifference[i]>0))
            {
                // if no change in follower (+,0)
                quadrants[i]=PLUS_PLUS;
            }             
            else if((Math.abs(RRdifference[i])<=NO_CHANGE)&&(RRdifference[i+1]>0))
            {
                // if no change in first step (0,+)
                quadrants[i]=PLUS_PLUS;
            }    
            else if((Math.abs(RRdifference[i])<=NO_CHANGE)&&(RRdifference[i+1]<0))
            {
                // if no change in first step (0,-)
                quadrants[i]=MINUS_MINUS;
            }               
            else if((RRdifference[i]<0)&&(RRdifference[i+1]<0))
            {
                quadrants[i]=MINUS_MINUS;
            }
            else if((RRdifference[i]>0)&&(RRdifference[i+1]>0))
            {
                quadrants[i]=PLUS_PLUS;
            }
            else
            {
                // Both opposite-sign quadrants share one code here, because only the two same-sign
                // quadrants are tallied.
                quadrants[i]=OTHER_TWO_QUADRANTS;
            } 
        } 
           
        for(i=0;i<RRdifference.length-1;i++)
        {
            if(quadrants[i]==MINUS_MINUS)
            {
                results[0]++;
            }
            else if(quadrants[i]==PLUS_PLUS)
            {
                results[1]++;
            }
        }
        for(i=0;i<results.length;i++)
        {
            // With a single value the divisor is zero and both proportions become NaN; an empty
            // array has already thrown NegativeArraySizeException at the quadrants allocation.
            results[i]/=(RRdifference.length-1);
        }
        return(results);
    }    
}
