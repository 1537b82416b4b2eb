/*
 * Builds JSON payment requests for ApiClient and relays the results to the PayCallback held in the
 * inherited value field. Two order methods, one per goods item and one per set, post to the same
 * WX pay-info request and both report through onWxPayInfo, so the view cannot tell from the
 * callback which one produced a result. Other methods look up a payment result by out_trade_no,
 * confirm a teacher verification and load TaoCan info. Every body is assembled in a fresh
 * JSONObject per call, and no state is kept between calls.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.PayCallback;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.TaoCanInfoEntity;
import com.dormetra.app.model.VXPayResultEntity;
import com.dormetra.app.model.WXPayInfoEntity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter2 extends ValueHolder<PayCallback> {
	public PayPresenter2(PayCallback callback) {
		super(callback);
	}


	/**
	 * Sends {"out_trade_no": outTradeNo} and passes the VXPayResultEntity or error message to
	 * onVxPayResult.
	 */
	public void loadVxPayResult(String outTradeNo) {
		final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
		final JSONObject json = new JSONObject();
		try {
			json.put("out_trade_no", outTradeNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create(JSON, json.toString());
		ApiClient.requestVxPayResult(requestBody, new HttpCallback<VXPayResultEntity>() {
			@Override
			public void onSuccess(VXPayResultEntity result) {
				if (value != null) {
					value.onVxPayResult(true, null, result);
				}
			}

			@Override
			public void onError(String message) {
				if (value != null) {
					value.onVxPayResult(false, message, null);
				}
			}
		});
	}

	/**
	 * Posts a body holding only teacher_verify_id, as a number.
	 */
	public void confirmTeacherVerify(int teacherVerifyId) {
		final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
		final JSONObject json = new JSONObject();
		try {
			json.put("teacher_verify_id", teacherVerifyId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create(JSON, json.toString());
		ApiClient.requestConfirmTeacherVerify(requestBody, new HttpCallback<NormalResult>() {
			@Override
			public void onSuccess(NormalResult result) {

			}

			@Override
			public void onError(String message) {

			}
		});
	}

	/**
	 * All ids are sent as JSON numbers while price is sent as the given string, unchanged. For
	 * goodsId 3, price "9.90" and trainId -1, train_id is absent and the other eight keys are
	 * present.
	 */
	public void createWxPayOrder(int goodsId, String price, int scoreId, int videoId, int baseLevelId,
	                             int trainId, int videoCourseId, int bookId, int beanId) {
		final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
		final JSONObject json = new JSONObject();
		try {
			json.put("goods_id", goodsId);
			json.put("price", price);
			json.put("video_id", videoId);
			json.put("score_id", scoreId);
			json.put("base_level_id", baseLevelId);
			json.put("video_course_id", videoCourseId);
			json.put("book_id", bookId);
			json.put("bean_id", beanId);
			// -1 leaves train_id out of the request
			if (trainId != -1) {
				json.put("train_id", trainId);
			}
		} catch (JSONException e) {
			// A failed put is only printed; keys put before it stay in the body and the order
			// request is still sent.
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create(JSON, json.toString());
		ApiClient.requestWxPayInfo(requestBody, new HttpCallback<WXPayInfoEntity>() {
			@Override
			public void onSuccess(WXPayInfoEntity result) {
				if (value != null) {
					value.onWxPayInfo(true, null, result);
				}
			}

			@Override
			public void onError(String message) {
				if (value != null) {
					value.onWxPayInfo(false, message, null);
				}
			}
		});
	}


	/**
	 * Sends only set_id and price, without any of the per-item ids used by createWxPayOrder, to
	 * the same pay-info request.
	 */
	public void createSetPayOrder(int setId, String price) {
		final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
		final JSONObject json = new JSONObject();
		try {
			json.put("set_id", setId);
			json.put("price", price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create(JSON, json.toString());
		ApiClient.requestWxPayInfo(requestBody, new HttpCallback<WXPayInfoEntity>() {
			@Override
			public void onSuccess(WXPayInfoEntity result) {
				if (value != null) {
					value.onWxPayInfo(true, null, result);
				}
			}

			@Override
			public void onError(String message) {
				if (value != null) {
					value.onWxPayInfo(false, message, null);
				}
			}
		});
	}


	/**
	 * Takes no arguments and reports the TaoCanInfoEntity or error message through onTaoCanInfo.
	 */
	public void loadTaoCanInfo() {
		ApiClient.requestTaoCanInfo(new HttpCallback<TaoCanInfoEntity>() {
			@Override
			public void onSuccess(TaoCanInfoEntity result) {
				if (value != null) {
					value.onTaoCanInfo(true, null, result);
				}
			}

			@Override
			public void onError(String message) {
				if (value != null) {
					value.onTaoCanInfo(false, message, null);
				}
			}
		});
	}
}
