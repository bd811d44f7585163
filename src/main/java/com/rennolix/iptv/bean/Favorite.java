package com.rennolix.iptv.bean;

/**
 * Plain data holder with no logic; setters store values as given, so any field may be null or zero
 * until set.
 */
public class Favorite {

	private int id;

	private int clientId;

	/**
	 * Each *Ids field is a single String rather than a list, so any separator and parsing is left
	 * to the code that fills and reads it.
	 */
	private String vodIds;

	private String packageIds;

	private String caterIds;

	private String serviceIds;

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the clientId
	 */
	public int getClientId() {
		return clientId;
	}

	/**
	 * @param clientId
	 *            the clientId to set
	 */
	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	/**
	 * @return the vodIds
	 */
	public String getVodIds() {
		return vodIds;
	}

	/**
	 * @param vodIds
	 *            the vodIds to set
	 */
	public void setVodIds(String vodIds) {
		this.vodIds = vodIds;
	}

	/**
	 * @return the packageIds
	 */
	public String getPackageIds() {
		return packageIds;
	}

	/**
	 * @param packageIds
	 *            the packageIds to set
	 */
	public void setPackageIds(String packageIds) {
		this.packageIds = packageIds;
	}

	/**
	 * @return the caterIds
	 */
	public String getCaterIds() {
		return caterIds;
	}

	/**
	 * @param caterIds
	 *            the caterIds to set
	 */
	public void setCaterIds(String caterIds) {
		this.caterIds = caterIds;
	}

	/**
	 * @return the serviceIds
	 */
	public String getServiceIds() {
		return serviceIds;
	}

	/**
	 * @param serviceIds
	 *            the serviceIds to set
	 */
	public void setServiceIds(String serviceIds) {
		this.serviceIds = serviceIds;
	}

}
