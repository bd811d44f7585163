/*
 * Holds one spot with a name, a cover image path and an array of Item pictures. Only Item is
 * Parcelable, so the pictures can be handed on by themselves, without the Scenery that holds them.
 */
package com.rennolix.iptv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A scenic spot (GetScenery) with its pictures. */
public class Scenery {

	private int id;
	private String name;
	private String imagePath;
	private Item[] items;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImagePath() {
		return imagePath;
	}

	public Item[] getItems() {
		return items;
	}

	/** One picture of a spot with its description. */
	public static class Item implements Parcelable {

		private String description;
		private String imagePath;

		public Item() {
		}

		/**
		 * Reads description and then imagePath, the order writeToParcel writes them; both sides
		 * must change together.
		 */
		protected Item(Parcel in) {
			description = in.readString();
			imagePath = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(description);
			dest.writeString(imagePath);
		}

		public static final Creator<Item> CREATOR = new Creator<Item>() {
			@Override
			public Item createFromParcel(Parcel in) {
				return new Item(in);
			}

			@Override
			public Item[] newArray(int size) {
				return new Item[size];
			}
		};

		public String getDescription() {
			return description;
		}

		public String getImagePath() {
			return imagePath;
		}
	}
}
