/*
 * Requests the class-hour record for one mobile number and passes the entity, or the error
 * message, to the ClassHourCallback held in value; nothing is delivered if value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ClassHourCallback;

import com.dormetra.app.model.ClassHourRecordEntity;

public class ClassHourRecordPresenter extends ValueHolder<ClassHourCallback> {
	public ClassHourRecordPresenter(ClassHourCallback callback) {
		super(callback);
	}

	/**
	 * The mobile is forwarded to ApiClient unchanged.
	 */
	public void loadClassHourRecord(String mobile) {
		ApiClient.requestClassHourRecord(mobile, new HttpCallback<ClassHourRecordEntity>() {
			@Override
			public void onSuccess(ClassHourRecordEntity result) {
				if (value != null) {
					value.onClassHourRecord(true, null, result);
				}
			}

			@Override
			public void onError(String message) {
				if (value != null) {
					value.onClassHourRecord(false, message, null);
				}
			}
		});
	}
}
