/*
 * Loads NodeInfo rows from an in-memory H2 database into a CacheAccessor. setUp maps the entity
 * with Hibernate, saves three rows, and wires a TableLoader to a HibernateDataAccessor, a
 * GetCacheKeys and the cache, registered under NodeInfo; each test then triggers a load with a
 * miss on that key and reads the rows back from the cache.
 */
package com.draletro.common.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class TableLoaderTest {

	/**
	 * lazy="false" makes Hibernate return plain NodeInfo objects instead of proxies, so they stay
	 * readable from the cache after the session and factory close; ids come from the increment
	 * generator.
	 */
	private static final String MAPPING = "<?xml version=\"1.0\"?>"
			+ "<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\""
			+ " \"http://www.hibernate.org/dtd/hibernate-mapping-3.0.dtd\">"
			+ "<hibernate-mapping><class name=\"com.draletro.common.tools.cache.NodeInfo\" lazy=\"false\">"
			+ "<id name=\"id\"><generator class=\"increment\"/></id>"
			+ "<property name=\"nodeAddr\"/></class></hibernate-mapping>";

	private SessionFactory sessionFactory;
	private HibernateDataAccessor dataAccessor;
	private CacheAccessor cache;

	@Before
	public void setUp() {
		// create-drop builds the table with the factory and drops it on close, and
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between sessions.
		sessionFactory = new Configuration()
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:nodes;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.hbm2ddl.auto", "create-drop")
				.addInputStream(new ByteArrayInputStream(MAPPING.getBytes()))
				.buildSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		// Saved out of address order, so the ordered list expected later does not come from
		// insertion.
		for (String addr : new String[] { "10.0.0.3", "10.0.0.1", "10.0.0.2" }) {
			session.save(new NodeInfo(addr));
		}
		session.getTransaction().commit();
		session.close();

		dataAccessor = new HibernateDataAccessor();
		dataAccessor.setHibernateTemplate(new HibernateTemplate(sessionFactory));
		cache = new CacheAccessor();
		TableLoader loader = new TableLoader();
		loader.setDataAccessor(dataAccessor);
		loader.setGetCacheKeys(new GetCacheKeys());
		loader.setCacheAccessor(cache);
		// The loader is found by the first part of a missed key, so a get on NodeInfo runs it.
		cache.getCacheDataLoaderMap().put("NodeInfo", loader);
	}

	@After
	public void tearDown() {
		sessionFactory.close();
	}

	@Test
	public void aMissLoadsTheRowsIntoTheCacheUnderTheirKeys() throws Exception {
		// the loader fills the keys GetCacheKeys gives, so the missed key itself stays empty
		assertNull(cache.get("NodeInfo"));

		assertEquals(Arrays.asList("10.0.0.1", "10.0.0.2", "10.0.0.3"), addrs(cache.get("all")));
		// a second get is served from the cache, even once the table is gone
		sessionFactory.close();
		assertEquals(3, addrs(cache.get("all")).size());
	}

	@Test
	public void aKeyWithoutItsOwnQueryReadsTheEntityOfThatName() throws Exception {
		// An empty query map leaves the key without its own query.
		dataAccessor.setSqlMap(new HashMap());

		cache.get("NodeInfo");

		assertEquals(3, addrs(cache.get("all")).size());
	}

	/**
	 * Casts each cached element to NodeInfo and keeps its address in list order.
	 */
	private static List<String> addrs(Object cached) {
		List<String> addrs = new ArrayList<String>();
		for (Object node : (List<?>) cached) {
			addrs.add(((NodeInfo) node).getNodeAddr());
		}
		return addrs;
	}
}
