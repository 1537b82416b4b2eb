/*
 * Turns a JSON string of per-peer statistics into UpNetWorkBean objects. jsonToMap parses the text
 * recursively into nested maps whose leaves are strings, and handleUpData walks that tree, giving
 * at most one bean per top-level key. Every metric stays a String as parsed, and "0" fills in for
 * missing ones. The bean itself is a mutable holder whose public fields are also reached through
 * getters and setters.
 */
package com.zalnotra.entity;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpNetWorkBean {
	public String currentDelay;
	public String peerId;
	public String netquality;
	public String lossRate;
	public String sourceSsrc;
	public String videoHeight;
	public String bitsPerSecond;
	public String videoWidth;
	public String jitter;
	public String packetsLost;
	public String totalBytes;
	public String fractionLost;
	public String totalPackets;
	public String timestamp;

	public UpNetWorkBean(String currentDelay, String peerId, String netquality, String lossRate, String sourceSsrc,
			String videoHeight, String bitsPerSecond, String videoWidth, String jitter, String packetsLost,
			String totalBytes, String fractionLost, String totalPackets, String timestamp) {
		this.currentDelay = currentDelay;
		this.peerId = peerId;
		this.netquality = netquality;
		this.lossRate = lossRate;
		this.sourceSsrc = sourceSsrc;
		this.videoHeight = videoHeight;
		this.bitsPerSecond = bitsPerSecond;
		this.videoWidth = videoWidth;
		this.jitter = jitter;
		this.packetsLost = packetsLost;
		this.totalBytes = totalBytes;
		this.fractionLost = fractionLost;
		this.totalPackets = totalPackets;
		this.timestamp = timestamp;
	}

	/**
	 * Short form used by handleUpData. The nine fields it does not take stay null.
	 */
	public UpNetWorkBean(String currentDelay, String peerId, String bitsPerSecond, String packetsLost,
			String totalPackets) {
		this.currentDelay = currentDelay;
		this.peerId = peerId;
		this.bitsPerSecond = bitsPerSecond;
		this.packetsLost = packetsLost;
		this.totalPackets = totalPackets;
	}

	/**
	 * Expected shape is {peer: {anyKey: {video: {...}}}}. For
	 * {"p1":{"s":{"video":{"currentDelay":"20","bitsPerSecond":"300"}}}} the result is one bean
	 * with delay "20", peerId "p1", bits "300" and both packet counts "0". Unparseable text gives
	 * an empty list.
	 */
	public static List<UpNetWorkBean> handleUpData(String str) {
		Map<String, Object> jsonMap = jsonToMap(str);
		List<UpNetWorkBean> list = new ArrayList<UpNetWorkBean>();
		if (jsonMap == null) {
			return list;
		}
		Iterator it = jsonMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
			String peerId = entry.getKey();
			// Each peer's value must itself be a JSON object or array, because a plain string or
			// number here makes the Map cast throw ClassCastException.
			Map valueMap = (Map) entry.getValue();

			// only the value of the first entry is used
			Iterator itEntry = valueMap.entrySet().iterator();
			// "First" means first in HashMap iteration order, which need not match the JSON order.
			// A peer with several inner entries can therefore yield any one of them.
			Map upValue = null;
			while (itEntry.hasNext()) {
				Map.Entry<String, Object> value = (Map.Entry<String, Object>) itEntry.next();
				upValue = (Map) value.getValue();
				break;
			}
			// The test searches the map's whole string form, so a currentDelay key nested anywhere
			// passes. Otherwise, or when the peer's object is empty, an all-"0" bean still records
			// the peer.
			if (upValue == null || !upValue.toString().contains("currentDelay")) {
				UpNetWorkBean upNetWorkBean = new UpNetWorkBean("0", peerId, "0", "0", "0");
				list.add(upNetWorkBean);
			} else {
				// Without a video key no bean is added, so the list can be shorter than the number
				// of peers.
				if (upValue.containsKey("video")) {
					Map videoUp = (Map) upValue.get("video");
					// Each metric defaults to "0" and is replaced only when its key is present.
					// The casts hold because jsonToMap stores scalar leaves as strings.
					String currentDelay = "0", bitsPerSecond = "0", packetsLost = "0", totalPackets = "0";
					videoUp.put("peerId", peerId);
					if(videoUp.containsKey("currentDelay")){
						currentDelay = (String) videoUp.get("currentDelay");
					}
					if(videoUp.containsKey("bitsPerSecond")){
						bitsPerSecond = (String) videoUp.get("bitsPerSecond");
					}
					if(videoUp.containsKey("packetsLost")){
						packetsLost = (String) videoUp.get("packetsLost");
					}
					if(videoUp.containsKey("totalPackets")){
						totalPackets = (String) videoUp.get("totalPackets");
					}
					UpNetWorkBean upNetWorkBean = new UpNetWorkBean(currentDelay, peerId, bitsPerSecond, packetsLost,
							totalPackets);
					list.add(upNetWorkBean);
				}
				if (upValue.containsKey("audio")) {
					Map audioUp = (Map) upValue.get("audio");
				}
			}
		}
		return list;
	}

	/**
	 * JSON转Map
	 */
	public static Map<String, Object> jsonToMap(String jsonStr) {
		// The first character after trimming alone picks the branch. A null argument throws
		// NullPointerException here.
		jsonStr = jsonStr.trim();
		Map<String, Object> map = new HashMap<>();
		try {
			// Arrays become maps keyed by index strings, so [5,{"a":1}] yields
			// {"0":"5","1":{"a":"1"}}, and nested values recurse.
			if (jsonStr.startsWith("[")) {
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(jsonStr);
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					Object value = jsonArray.get(i);
					if (value instanceof JSONArray || value instanceof JSONObject) {
						jsonStr = value.toString();
						jsonStr = jsonStr.trim();
						map.put(i + "", jsonToMap(jsonStr));
					} else {
						map.put(i + "", jsonArray.getString(i));
					}
				}
			} else if (jsonStr.startsWith("{")) {
				JSONObject jsonObject = new JSONObject(jsonStr);
				Iterator iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					Object value = jsonObject.get(key);
					// 判断是否为数组或对象
					if (value instanceof JSONArray || value instanceof JSONObject) {
						map.put(key, jsonToMap(value.toString().trim()));
					} else {
						// Numbers, booleans and JSON null are stored through toString, so 20
						// becomes "20" and null becomes "null".
						map.put(key, value.toString().trim());
					}
				}
			} else {
				// Text starting with neither bracket only logs and returns an empty map, whereas a
				// JSONException returns null. handleUpData turns both into an empty list.
				Log.e("异常", "json2Map: 字符串格式错误");
			}
		} catch (JSONException e) {
			Log.e("异常", "json2Map: ", e);
			return null;
		}
		return map;
	}

	/**
	 * The accessors below read and write the public fields directly, with no conversion or checks.
	 */
	public String getBitsPerSecond() {
		return bitsPerSecond;
	}

	public String getCurrentDelay() {
		return currentDelay;
	}

	public String getFractionLost() {
		return fractionLost;
	}

	public String getJitter() {
		return jitter;
	}

	public String getLossRate() {
		return lossRate;
	}

	public String getNetquality() {
		return netquality;
	}

	public String getPacketsLost() {
		return packetsLost;
	}

	public String getPeerId() {
		return peerId;
	}

	public String getSourceSsrc() {
		return sourceSsrc;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getTotalBytes() {
		return totalBytes;
	}

	public String getTotalPackets() {
		return totalPackets;
	}

	public String getVideoHeight() {
		return videoHeight;
	}

	public String getVideoWidth() {
		return videoWidth;
	}

	public void setBitsPerSecond(String bitsPerSecond) {
		this.bitsPerSecond = bitsPerSecond;
	}

	public void setCurrentDelay(String currentDelay) {
		this.currentDelay = currentDelay;
	}

	public void setFractionLost(String fractionLost) {
		this.fractionLost = fractionLost;
	}

	public void setJitter(String jitter) {
		this.jitter = jitter;
	}

	public void setLossRate(String lossRate) {
		this.lossRate = lossRate;
	}

	public void setNetquality(String netquality) {
		this.netquality = netquality;
	}

	public void setPacketsLost(String packetsLost) {
		this.packetsLost = packetsLost;
	}

	public void setPeerId(String peerId) {
		this.peerId = peerId;
	}

	public void setSourceSsrc(String sourceSsrc) {
		this.sourceSsrc = sourceSsrc;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setTotalBytes(String totalBytes) {
		this.totalBytes = totalBytes;
	}

	public void setTotalPackets(String totalPackets) {
		this.totalPackets = totalPackets;
	}

	public void setVideoHeight(String videoHeight) {
		this.videoHeight = videoHeight;
	}

	public void setVideoWidth(String videoWidth) {
		this.videoWidth = videoWidth;
	}

	/**
	 * Fields left null by the short constructor print as 'null'.
	 */
	@Override
	public String toString() {
		return "UpNetWorkBean{" +
				"currentDelay='" + currentDelay + '\'' +
				", peerId='" + peerId + '\'' +
				", netquality='" + netquality + '\'' +
				", lossRate='" + lossRate + '\'' +
				", sourceSsrc='" + sourceSsrc + '\'' +
				", videoHeight='" + videoHeight + '\'' +
				", bitsPerSecond='" + bitsPerSecond + '\'' +
				", videoWidth='" + videoWidth + '\'' +
				", jitter='" + jitter + '\'' +
				", packetsLost='" + packetsLost + '\'' +
				", totalBytes='" + totalBytes + '\'' +
				", fractionLost='" + fractionLost + '\'' +
				", totalPackets='" + totalPackets + '\'' +
				", timestamp='" + timestamp + '\'' +
				'}';
	}
}
