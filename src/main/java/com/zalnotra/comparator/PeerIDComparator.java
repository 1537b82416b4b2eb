/*
 * Orders VideoItemToMany items by peer id string, ascending when isUp is true and descending
 * otherwise by swapping the compareTo operands.
 */
package com.zalnotra.comparator;

import com.zalnotra.ui.holder.VideoItemToMany;

import java.util.Comparator;

public class PeerIDComparator implements Comparator<VideoItemToMany>{

	public boolean isUp = true;

	public void setisUp(boolean isUp){
		this.isUp = isUp;
	}

	@Override
	public int compare(VideoItemToMany lhs, VideoItemToMany rhs) {

		String peerid1 = lhs.getPeerid();
		String peerid2 = rhs.getPeerid();

		int k = 0;

		if (isUp){
			k = peerid1.compareTo(peerid2);
		}else{
			k = peerid2.compareTo(peerid1);
		}

		return k;
	}

}
