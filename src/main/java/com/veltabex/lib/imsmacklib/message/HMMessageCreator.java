/*
 * Parcelable factory for HMMessage: it rebuilds a message through the HMMessage(Parcel)
 * constructor or allocates a null-filled array of the given size.
 */
package com.veltabex.lib.imsmacklib.message;

import android.os.Parcel;
import android.os.Parcelable;

final class HMMessageCreator  implements Parcelable.Creator {
	
	@Override    
	public HMMessage createFromParcel(Parcel source) {
		
		return new HMMessage(source);

	}
	
	@Override
	public HMMessage[] newArray(int size) {
		
		return new HMMessage [size];

	} 
}
