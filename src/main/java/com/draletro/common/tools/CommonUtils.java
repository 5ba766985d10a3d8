/*
 * Pads a trimmed string on the left or the right. With padType FIXLEN the pad text is repeated and
 * cut so the result is exactly destLength long. With any other padType the pad text is added once
 * and destLength is ignored. The shorter overloads fill in defaults and all call the six-argument
 * version.
 */
package com.draletro.common.tools;

public class CommonUtils {
    
    /**
     * 字符串拼接补位；FIXLEN 方式下补足到 destLength 长度，源字符串长于 destLength 时抛出异常
     * @param srcStr  源字符串
     * @param destLength  目标长度
     * @return 拼接后的结果
     */
    public static String padString(String srcStr, String padType, String padPos, String padContent, Long destLength , boolean ifNullProc){
        
        // A null source gives null unless ifNullProc is true, in which case it is padded as an
        // empty string. Trimming happens before the length check, so surrounding spaces never
        // count toward destLength.
        if(srcStr == null) {
            if(!ifNullProc){
                return null;
            }
            srcStr = "";
        }
        srcStr = srcStr.trim();
        String resultStr = srcStr;
        String padData = null;
        //参数正确性检查
        if(padType == null){
            String eMessage = new StringBuilder("padType = [")
                                            .append(padType)
                                            .append("]")
                                            .toString();
            throw new IllegalArgumentException(eMessage);
        }
        // padPos defaults to left and must be L or R in either letter case; any other value
        // throws.
        if(padPos == null){
            padPos = "L";
        }else if(!padPos.equalsIgnoreCase("l") && !padPos.equalsIgnoreCase("r")){
            String eMessage = new StringBuilder("padPos = [")
                                            .append(padPos)
                                            .append("]")
                                            .toString();
            throw new IllegalArgumentException(eMessage);
        }
        
        // A null or empty pad text becomes "0", which also keeps the division and modulo below
        // from dividing by zero.
        if(padContent == null || padContent.length() == 0){
            padContent = "0";
        }
        
        if(padType.equalsIgnoreCase("FIXLEN")){
            if(destLength == null ){
                String eMessage = new StringBuilder("destLength = [")
                                                .append(destLength)
                                                .append("], while padType is FIXLEN")
                                                .toString();
                throw new IllegalArgumentException(eMessage);
            }
            
            // Worked example: srcStr "AB", padContent "xy" and destLength 7 give padLen 5 and
            // loopTimes 2, plus 1 for the remainder of 1. The pad is therefore "xyxyx" and the
            // left-padded result is "xyxyxAB". A destLength equal to the trimmed length gives an
            // empty pad.
            Long srcLen = srcStr.length() + 0L ;  
            Long padLen = destLength - srcLen;  
            // A source longer than destLength is rejected rather than cut.
            if(padLen < 0){
                String eMessage = new StringBuilder("padType = [")
                                                .append(padType)
                                                .append("], srcLen = [")
                                                .append(srcLen)
                                                .append("], destLength = [")
                                                .append(destLength)
                                                .append("]")
                                                .toString();
                throw new IllegalArgumentException(eMessage);
            }
            Long loopTimes = (padLen / padContent.length() );
            Long subLen = (padLen % padContent.length());
            if(subLen != 0){
                loopTimes ++;
            }
            
            StringBuffer padBuffer = new StringBuffer();
            for(int i=0 ; i < loopTimes ; i ++){
                // Only the last round is partial, and it takes the first subLen characters of
                // padContent.
                if( i == loopTimes - 1 &&  subLen != 0){
                    padBuffer.append(padContent.substring(0, subLen.intValue()));
                    break;
                }else{
                    padBuffer.append(padContent);
                }
            }
            padData = padBuffer.toString();
            
            
            
            
        }else{
            
            // Outside FIXLEN, destLength may be null and the pad text is used exactly once.
            padData = padContent;
            
        }
        
        if(padPos.equalsIgnoreCase("l")){
            resultStr = new StringBuilder(padData)
                        .append(srcStr)
                        .toString();
            
        }else {
            resultStr = new StringBuilder(srcStr)
                        .append(padData)
                        .toString();
            
        }
        
        return resultStr;
    }
    /**
     * Each shorter overload drops one more argument. In turn, ifNullProc becomes false, padPos
     * becomes L, padType becomes FIXLEN and padContent becomes "0".
     */
    public static String padString(String srcStr, String padType, String padPos, String padContent, Long destLength ){
        return padString( srcStr,  padType,  padPos,  padContent,  destLength , false);
    }
    public static String padString(String srcStr, String padType, String padContent, Long destLength ){
        return padString( srcStr,  padType,  "L",  padContent,  destLength , false);
    }
    public static String padString(String srcStr, String padContent, Long destLength ){
        return padString( srcStr,  "FIXLEN",  "L",  padContent,  destLength , false);
    }
    /**
     * For example, padString("42", 5L) gives "00042".
     */
    public static String padString(String srcStr, Long destLength ){
        return padString( srcStr,  "FIXLEN",  "L",  "0",  destLength , false);
    }
    
    public static void main(String[] argv){
        // Nine characters padded to ten with "321" need one more character, so only "3" is
        // prepended and 3AAAAAAAAA is printed.
        String rslt = padString("AAAAAAAAA", "FIXLEN", "L", "321", 10l , false);
        System.out.println(rslt);
    }
}
