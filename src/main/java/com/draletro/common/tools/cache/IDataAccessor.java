/*
 * Returns data for a key; HibernateDataAccessor maps keys to HQL queries.
 */
package com.draletro.common.tools.cache;

public interface IDataAccessor {
    public Object getData(String key) throws Exception;
}
