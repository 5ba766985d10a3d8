/*
 * Resolves a key to an HQL query and runs it through a HibernateTemplate, which must be set before
 * getData is called. The constructor presets a NodeInfo query ordered by nodeAddr.
 */
package com.draletro.common.tools.cache;

import java.util.HashMap;
import java.util.Map;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class HibernateDataAccessor implements IDataAccessor{
    private HibernateTemplate hibernateTemplate;
    public HibernateDataAccessor(){
        this.sqlMap.put("NodeInfo", "from NodeInfo n order by n.nodeAddr");
    }
    public HibernateTemplate getHibernateTemplate() {

        return hibernateTemplate;
    }

    public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
        this.hibernateTemplate = hibernateTemplate;
    }
    
    public Map getSqlMap() {
        return sqlMap;
    }
    public void setSqlMap(Map sqlMap) {
        // Replaces the whole map, including the preset NodeInfo query.
        this.sqlMap = sqlMap;
    }
    private Map sqlMap = new HashMap();
    /**
     * Runs the key's HQL through the hibernateTemplate and returns the list it finds.
     */
    public Object getData(String key) throws Exception {
        String qStr = (String)sqlMap.get(key);
        // A key with no query in the map is used as the entity name, so "Foo" runs "from Foo n".
        if(qStr == null){
            qStr = new StringBuilder("from ").append(key).append(" n").toString();
        }
        Object data = hibernateTemplate.find(qStr);
        
        return data;
    }

}
