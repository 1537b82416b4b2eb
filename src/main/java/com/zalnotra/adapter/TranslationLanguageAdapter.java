/*
 * Binds each TranslationLanguageBean.DataBean row to its name and a check icon that is visible
 * only when isCheck is true. Taps on the row's container are reported to the listener given
 * through setOnClickListener. The adapter never changes isCheck itself, so the listener side must
 * update the data and rebind for the icon to move.
 */
package com.zalnotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotra.R;
import com.zalnotra.entity.TranslationLanguageBean;

import java.util.List;

public class TranslationLanguageAdapter extends BaseRecyclerViewAdapter<TranslationLanguageBean.DataBean> {

	public List<TranslationLanguageBean.DataBean> data;
	/**
	 * These view fields hold only the most recently bound row and are overwritten on each bind.
	 */
	public ConstraintLayout translation_language_item_cl;
	public TextView translation_language_item_tv;
	public ImageView translation_language_item_iv;
	public Context context;
	public onClickListener onClickListener;

	public void setOnClickListener(TranslationLanguageAdapter.onClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public TranslationLanguageAdapter(Context context, List<TranslationLanguageBean.DataBean> data, int layoutId) {
		super(context, data, layoutId);
		this.data = data;
		this.context = context;

	}

	@Override
	public void onBindData(RecyclerViewHolder holder, TranslationLanguageBean.DataBean bean, int position) {
		translation_language_item_tv = holder.itemView.findViewById(R.id.translation_language_item_tv);
		translation_language_item_cl = holder.itemView.findViewById(R.id.translation_language_item_cl);
		translation_language_item_iv = holder.itemView.findViewById(R.id.translation_language_item_iv);
		translation_language_item_tv.setText(bean.getName());
		translation_language_item_iv.setVisibility(bean.isCheck() ? View.VISIBLE : View.GONE);

		translation_language_item_cl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is no null check, so setOnClickListener must be called before any row is
				// tapped. position is the value captured when this row was bound.
				onClickListener.SelectedLanguage(bean.getCode(), bean.getName(), position);

			}
		});

	}

	/**
	 * Receives the chosen language's code, display name and bind-time position.
	 */
	public interface onClickListener {
		void SelectedLanguage(String code, String languageName, int position);
	}

}
