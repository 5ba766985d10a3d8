/*
 * Flag names and values for the cache. Flag values are read by isFlagTrue, which compares them
 * with TRUE and FALSE ignoring letter case. CacheAccessor reads DEEP_COPY_KEY and
 * RETURN_OLD_OVERWRITE.
 */
package com.draletro.common.tools.cache;

public interface CacheConstant {
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    public static final String  DEEP_COPY_KEY = "DEEP_COPY_KEY"; 
    public static final String  RETURN_OLD_OVERWRITE = "RETURN_OLD_OVERWRITE"; 
    /**
     * Names for limiting list length. Each option value is built by appending "_V_" and a value
     * name to the option name, as in OPR_WHILEOVERFLOW_V_SLIENTRM.
     */
    public static interface LimitVol{
        /**
         * 对List进行长度控制的工具
         */
        public static final String DEFAULT_VOLUME ="DEFAULT_VOLUME";
        public static final String DEFAULT_VOLUME_DV ="1";
        public static final String VOLUME_FLAG_HEAD_ ="VOLUME_FLAG_HEAD_";
        public static final String VOLUME_MAX = "99999999";
        /**
         * DEFAULT_OPR_WHILEOVERFLOW_<oprName>_V_<valueName>
         */

        public static final String OPR_WHILEOVERFLOW ="DEFAULT_OPR_WHILEOVERFLOW";
        public static final String OPR_WHILEOVERFLOW_V_SLIENTRM =OPR_WHILEOVERFLOW + "_V_SLIENTRM";
        public static final String OPR_WHILEOVERFLOW_V_EXCEPTION =OPR_WHILEOVERFLOW + "_V_EXCEPTION";
        /**
         * 这个标志用于规定按照什么方式移除list中的元素
         */
        public static final String REMOVE_FROMLIST  = "REMOVE_FROMLIST";
        public static final String REMOVE_FROMLIST_V_FIFO = REMOVE_FROMLIST + "_V_FIFO";
        public static final String REMOVE_FROMLIST_V_FILO = REMOVE_FROMLIST + "_V_FILO";
    }
    
}
