package com.draletro.common.tools.cache;

/**
 * A caller's entity, mapped in TableLoaderTest, that the built-in NodeInfo query reads.
 */
public class NodeInfo {
	private Long id;
	private String nodeAddr;

	/**
	 * Hibernate needs a no-argument constructor to build loaded rows.
	 */
	public NodeInfo() {
	}

	/**
	 * Package-private, for tests that build a node with an address.
	 */
	NodeInfo(String nodeAddr) {
		this.nodeAddr = nodeAddr;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNodeAddr() {
		return nodeAddr;
	}

	public void setNodeAddr(String nodeAddr) {
		this.nodeAddr = nodeAddr;
	}
}
