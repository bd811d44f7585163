package com.rennolix.iptv.bean;

/**
 * A food order (GetFoodOrder). status: 1 submitted, 2 accepted, 3 delivered; times in ms.
 */
public class Order {

	private int id;
	private int status;
	private long orderTime;
	private long responseTime;
	private long preparedTime;
	private long finishTime;
	private Item[] list;

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public long getOrderTime() {
		return orderTime;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public long getPreparedTime() {
		return preparedTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public Item[] getList() {
		return list;
	}

	/** One line of an order: a food and how many. */
	public static class Item {

		private int id;
		private Food food;
		private int count;

		public int getId() {
			return id;
		}

		public Food getFood() {
			return food;
		}

		public int getCount() {
			return count;
		}
	}
}
