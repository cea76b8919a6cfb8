/*
 * Parcelable factory for HMConversation: createFromParcel hands the parcel to the
 * HMConversation(Parcel) constructor, and newArray allocates an array of the given size.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;

final class HMConversationCreator implements Parcelable.Creator {
	
	@Override    
	public HMConversation createFromParcel(Parcel source) {
		
		return new HMConversation(source);

	}
	
	@Override
	public HMConversation[] newArray(int size) {
		
		return new HMConversation [size];

	} 
	
}
