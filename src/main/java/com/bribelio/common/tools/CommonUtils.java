/*
 * Pads a trimmed string on the left or right with a fill string, either out to a fixed total
 * length ("FIXLEN") or by adding the fill once, and tests whether one class can be assigned to
 * another. Every padString overload hands its arguments to the six-argument version, which checks
 * them in order: null source, padType, position, fill, then destLength if FIXLEN is chosen.
 */
package com.bribelio.common.tools;

public class CommonUtils {

    // 字符串补全
    public static String padString(String srcStr, final String padType, String padPos, 
    		String padContent, final Long destLength,
    		final boolean ifNullProc) {
    	
        // Builds the pad text first and then joins it to the source, so a left pad ends up before
        // the source and a right pad after it.
        String resultStr = null;
        String padData = null;
        
        // srcStr null
        if (srcStr == null) {
            // With ifNullProc false a null source returns null. With it true the source counts as
            // empty, so the result is pure padding.
            if (!ifNullProc) {
            	return null;
            }
            srcStr = "";
        }
        // The length is measured after trimming, so " ab " counts as 2 characters toward
        // destLength.
        srcStr = srcStr.trim();
        resultStr = srcStr;
        
        // pad type null
        if (padType == null) {
        	String eMessage = "padType = [" + padType + "]";
        	throw new IllegalArgumentException(eMessage);
        }
        
        // pad pos null
        if (padPos == null) {
        	// A null position means left. "l"/"r" are accepted in any case, and any other value
        	// throws.
        	padPos = "L";
        } else if (padPos.equalsIgnoreCase("l") || padPos.equalsIgnoreCase("r")) {
        	// correct do nothing
        } else {
        	String eMessage = "padPos = [" + padPos + "]";
        	throw new IllegalArgumentException(eMessage);
        }
        
        // padContent null
        if (padContent == null || padContent.length() == 0) {
        	padContent = "0";
        }
        
        if (padType.equalsIgnoreCase("FIXLEN")) {
            
        	if (destLength == null) {
        		String eMessage = new StringBuilder("destLength = [").append(destLength)
        					.append("], while padType is FIXLEN").toString();
        		throw new IllegalArgumentException(eMessage);
        	}
        	
        	Long srcLen = Long.valueOf(srcStr.length());
            Long padLen = destLength - srcLen;
            
            // A source already longer than destLength comes back trimmed but never cut. For
            // example, the main call with "aaaaaa" and a target of 5 returns "aaaaaa".
            if (padLen < 0){
                return srcStr;
            }
            
            // 整次数
            Long loopTimes = padLen / padContent.length();
            Long subLen = padLen % padContent.length();
            
            if (subLen != 0) {
            	loopTimes = loopTimes + 1;
            }
            
            StringBuffer padBuffer = new StringBuffer();
            
            for (int i = 0; i < loopTimes.intValue(); i++) {
            	if (i == (loopTimes.intValue() - 1) && subLen != 0) {
            		// last content append
            		padBuffer.append(padContent.substring(0, subLen.intValue()));
            		break;
            	}
            	padBuffer.append(padContent);
            }
            
            padData = padBuffer.toString();
        } else {
        	// For any padType other than FIXLEN the fill is added exactly once and destLength is
        	// ignored.
        	padData = padContent;
        }
        
        if (padPos.equalsIgnoreCase("l")) {
            resultStr = padData + srcStr;
        } else {
            resultStr = srcStr + padData;
        }
        
        return resultStr;
    }
    
    /**
     * These overloads always pass ifNullProc false, so a null source gives null instead of pure
     * padding.
     */
    public static String padString(final String srcStr, final String padType, final String padPos, 
    		final String padContent, final Long destLength) {
    	return padString(srcStr, padType, padPos,  padContent, destLength, false);
    }
    
    public static String padString(final String srcStr, final String padType, final String padContent, final Long destLength) {
        return padString(srcStr, padType, "L", padContent, destLength, false);
    }
    
    
    /**
     * Uses fixed-length left padding, so padString("7", "0", 3L) gives "007".
     */
    public static String padString(final String srcStr, final String padContent, final Long destLength) {
        return padString(srcStr, "FIXLEN", "L", padContent, destLength, false);
    }
    
    public static String padString(final String srcStr, final Long destLength) {
        return padString(srcStr, "FIXLEN", "L", "0", destLength, false);
    }

	/*
	 * class操作类
	 */
	public static class ClassOpr {
		/*
		 * @param
		 * child 
		 * type is class or Object, look this method will convert the type to a Class
		 * father
		 * type is class or Object, look this method will convert the type to a Class
		 * @return
		 * if child is (indirect) child of father, return true; else return false
		 * every class is the child itself
		 */
		public static boolean checkAssignRelation(final Object child, final Object father) {
			Class childClass = null;
			Class fatherClass = null;
			
			if (child == null || father == null) {
				throw new IllegalArgumentException("input is null");
			}
			
			if (child instanceof Class) {
				childClass = (Class)child;
			} else {
				childClass = child.getClass();
			}
			
			if (father instanceof Class) {
				fatherClass = (Class)father;
			} else {
				fatherClass = father.getClass();
			}
			
			// Class arguments are used as they are and other objects are replaced by their runtime
			// class. So (Integer.class, Number.class) and (5, Number.class) are both true, and a
			// class always matches itself.
			if (fatherClass.isAssignableFrom(childClass)) {
				return true;
			} else {
				return false;
			}
			
		}
	}
	
	public static void main(String[] argv) {
		
		String rslt = CommonUtils.padString("aaaaaa", "0", Long.valueOf(5));
		
		System.out.println(rslt);
	}
}
