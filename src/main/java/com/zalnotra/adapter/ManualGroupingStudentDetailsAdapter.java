/*
 * Draws the manual-grouping cards. Each bean is either the "add group" button or a group card that
 * shows its number and student count, student chips in a flexbox, and a more-menu with clear and
 * delete. The adapter never changes the list itself. It reads the bean flags isAddButton,
 * isCheckGroup and isShowPop plus each bean's student list, and reports every action through
 * OnClickItem with the bound position. onBindViewHolder sets the visual state in initData, then
 * wires listeners in initClick. Deleting a group that still has students first goes through a
 * confirmation dialog; an empty group is deleted at once.
 */
package com.zalnotra.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zalnotra.R;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.GroupingNumsUtil;

import java.util.List;

public class ManualGroupingStudentDetailsAdapter extends RecyclerView.Adapter<ManualGroupingStudentDetailsAdapter.MyRecyclerHolder> {

    public List<ManualGroupingStudentDetailsBean> list;
    public Context mContent;
    public View view;
    public OnClickItem onClickItem;
    /**
     * One delete icon shared by every student chip; it is created on first use with fixed 15x15
     * bounds and reused after that.
     */
    public Drawable drawable_2;


    /**
     * addGroup fires from the add card; detailsItemClick from a group card; showPop(position,
     * show) asks the owner to open or close that card's menu; clearGroup and delGroup act on the
     * card at that position. delGroupStudent receives only the chip's index inside its card, with
     * no card position.
     */
    public interface OnClickItem {
        void addGroup();

        void showPop(int position, boolean show);

        void detailsItemClick(int position);

        void clearGroup(int position);

        void delGroup(int position);

        void delGroupStudent(int i);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ManualGroupingStudentDetailsAdapter(Context content, List<ManualGroupingStudentDetailsBean> list) {
        mContent = content;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyRecyclerHolder holder, @SuppressLint("RecyclerView") final int position) {

        initData(holder, position);

        initClick(holder, position);
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(mContent).inflate(R.layout.manual_grouping_student_details_adapter, parent, false);

        return new MyRecyclerHolder(view);
    }

    private void initData(final MyRecyclerHolder holder, int position) {

        // Keeping the holder out of recycling matters because the add-button branch resizes the
        // card to 120x38 dp and moves the name's margins, and the group branch never restores
        // them. A reused holder would otherwise carry the button's size into a group card.
        holder.setIsRecyclable(false);
        if (list.get(position).isAddButton()) {
            holder.manual_details_group_name.setText(mContent.getString(R.string.add_group));
            holder.manual_details_group_tip.setVisibility(View.GONE);
            holder.manual_details_group_more.setVisibility(View.GONE);
            holder.manual_details_group_student.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = holder.cl_manual_details_group.getLayoutParams();
            layoutParams.width = KeyBoardUtil.dp2px(mContent, 120.0F);
            layoutParams.height = KeyBoardUtil.dp2px(mContent, 38.0F);
            holder.cl_manual_details_group.setLayoutParams(layoutParams);
            holder.cl_manual_details_group.setBackgroundResource(R.drawable.bg_0f8690ae_23);

            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.manual_details_group_name.getLayoutParams();
            layoutParams1.setMargins(KeyBoardUtil.dp2px(mContent, 16.0F), KeyBoardUtil.dp2px(mContent, 8.0F), 0, 0);
            holder.manual_details_group_name.setLayoutParams(layoutParams1);
        } else {
            // Example: position 0 with three students gives "1" + the group string + "(3)".
            holder.manual_details_group_name.setText((position + 1) + mContent.getString(R.string.group) + "(" + list.get(position).getList().size() + ")");
            holder.manual_details_group_more.setVisibility(View.VISIBLE);
            holder.manual_details_group_student.setVisibility(View.VISIBLE);
        }


        // A checked group hides the overlay view and gets the highlighted background, and it shows
        // the tip only when it has no students. An unchecked card keeps the overlay and never
        // shows the tip.
        if (list.get(position).isCheckGroup()) {
            holder.v_manual_details_group.setVisibility(View.GONE);
            holder.cl_manual_details_group.setBackground(mContent.getDrawable(R.drawable.bg_92c8ff_8));
            if (list.get(position).getList() != null && list.get(position).getList().size() != 0) {
                holder.manual_details_group_tip.setVisibility(View.GONE);
            } else {
                holder.manual_details_group_tip.setVisibility(View.VISIBLE);
            }
        } else {
            holder.v_manual_details_group.setVisibility(View.VISIBLE);
            holder.manual_details_group_tip.setVisibility(View.GONE);
            if (list.get(position).isAddButton()) {
                holder.cl_manual_details_group.setBackgroundResource(R.drawable.bg_0f8690ae_23);
            } else {
                holder.cl_manual_details_group.setBackground(mContent.getDrawable(R.drawable.bg_8690ae_8));
            }
        }


        if (list.get(position).isShowPop()) {

            // The count covers every entry in the list, the add card included. With 3 entries,
            // delete is greyed out and disabled; with 4, it is enabled.
            if (list.size() < 4) {
                holder.tv_manual_details_group_del.setTextColor(mContent.getColor(R.color.tk_4DFFFFFF));
                holder.tv_manual_details_group_del.setEnabled(false);
                Drawable drawable = mContent.getDrawable(R.drawable.tk_group_del_unselect);
                // setCompoundDrawables draws the drawable at the bounds it already has, so the
                // bounds must be set first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_manual_details_group_del.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.tv_manual_details_group_del.setTextColor(mContent.getColor(R.color.white));
                holder.tv_manual_details_group_del.setEnabled(true);
                Drawable drawable = mContent.getDrawable(R.drawable.tk_group_del);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_manual_details_group_del.setCompoundDrawables(drawable, null, null, null);
            }
            // Clear is disabled only for a non-null, empty student list; a null list leaves clear
            // enabled.
            if (list.get(position).getList() != null && list.get(position).getList().size() < 1) {
                holder.tv_manual_details_group_clear.setTextColor(mContent.getColor(R.color.tk_4DFFFFFF));
                holder.tv_manual_details_group_clear.setEnabled(false);
                Drawable drawable = mContent.getDrawable(R.drawable.tk_group_clear_unselect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_manual_details_group_clear.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.tv_manual_details_group_clear.setTextColor(mContent.getColor(R.color.white));
                holder.tv_manual_details_group_clear.setEnabled(true);
                Drawable drawable = mContent.getDrawable(R.drawable.tk_group_clear);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_manual_details_group_clear.setCompoundDrawables(drawable, null, null, null);
            }
            holder.ll_manual_details_group_more_view.setVisibility(View.VISIBLE);
        } else {
            holder.ll_manual_details_group_more_view.setVisibility(View.GONE);
        }
        // The chips are rebuilt from scratch on each bind. removeAllViews drops any earlier chips,
        // then each student gets a TextView wrapped in its own vertical LinearLayout, in list
        // order.
        if (list != null &&
                list.get(position) != null &&
                list.get(position).getList() != null &&
                list.get(position).getList().size() > 0) {
            holder.manual_details_group_student.setVisibility(View.VISIBLE);
            holder.manual_details_group_student.removeAllViews();
            for (int i = 0; i < list.get(position).getList().size(); i++) {

                TextView textView = new TextView(mContent);
                // Padding, the chip's vertical margins and the icon size are raw pixels, while the
                // left margin and the icon padding are converted from dp.
                textView.setPadding(14, 13, 14, 13);
                textView.setText(list.get(position).getList().get(i).getNickNameDetails());
                textView.setBackgroundResource(R.drawable.bg_8690ae_8);
                textView.setTextColor(mContent.getColor(R.color.color_232325_));
                if (drawable_2 == null) {
                    drawable_2 = mContent.getDrawable(R.drawable.tk_manual_del_student);
                    drawable_2.setBounds(0, 0, 15, 15);
                }

                textView.setCompoundDrawables(null, null, drawable_2, null);
                textView.setCompoundDrawablePadding(KeyBoardUtil.dp2px(mContent, 13.0F));
                textView.setTextSize(13);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(KeyBoardUtil.dp2px(mContent, 13.0F), 10, 0, 10);
                textView.setLayoutParams(params);

                LinearLayout linearLayout = new LinearLayout(mContent);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(textView);

                holder.manual_details_group_student.addView(linearLayout);

                // The listener finds which flexbox child was tapped and passes that index. The
                // index matches the student's index in the bean list because the wrappers were
                // added in list order.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        for (int l = 0; l < holder.manual_details_group_student.getChildCount(); l++) {
                            LinearLayout childAt = (LinearLayout) holder.manual_details_group_student.getChildAt(l);
                            if (view == childAt) {
                                onClickItem.delGroupStudent(l);
                            }

                        }

                    }
                });


            }


        } else {
            // A null or empty student list hides the chip area entirely.
            holder.manual_details_group_student.setVisibility(View.GONE);
        }

    }

    private void initClick(final MyRecyclerHolder holder, final int position) {
        // On the add card, list.size() - 1 counts the groups without the add entry. For example,
        // with a maximum of 10 and 11 entries, a tap shows the limit toast and adds nothing. In
        // every case except that blocked one, the menu for this position is closed afterwards.
        holder.v_manual_details_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isAddButton()) {
                    if ((list.size() - 1) >= GroupingNumsUtil.getMaxGroupNums()) {
                        TKToast.showToast(mContent.getApplicationContext(), mContent.getString(R.string.achieve_max_group_tip));
                        return;
                    }
                    onClickItem.addGroup();
                } else {
                    onClickItem.detailsItemClick(position);
                }
                onClickItem.showPop(position, false);

            }
        });

        // A tap anywhere else on the row closes that card's menu.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem.showPop(position, false);
            }
        });

        // Only a checked group can open its menu; the tap toggles the current isShowPop value.
        holder.manual_details_group_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isCheckGroup()) {
                    onClickItem.showPop(position, !list.get(position).isShowPop());
                }
            }
        });

        holder.tv_manual_details_group_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group is cleared first, and then its menu is closed.
                onClickItem.clearGroup(position);
                onClickItem.showPop(position, false);
            }
        });

        holder.tv_manual_details_group_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is closed before deciding. A group with students goes to the
                // confirmation dialog with type 1; an empty one is deleted right away.
                onClickItem.showPop(position, false);
                if (list.get(position).getList() != null && list.get(position).getList().size() != 0) {
                    showExceptionRemind(R.string.del_group, mContent.getString(R.string.del_group_tip), mContent.getString(R.string.cancel), mContent.getString(R.string.del), position, 1);
                } else {
                    onClickItem.delGroup(position);
                }

            }
        });
    }

    /**
     * 确认提示框，type 为 1 时确认后删除分组
     */
    private void showExceptionRemind(int title, String exceptionMessage, String cancelMessage, String confirmMessage, final int position, final int type) {
        // Cancel only dismisses the dialog. Confirm runs the delete for type 1 and dismisses it
        // either way.
        Tools.showDialog(mContent, title, exceptionMessage, cancelMessage, confirmMessage, null, new Tools.OnDialogClickListener() {
            @Override
            public void dialog_cancle(Dialog Dialog) {
                Dialog.dismiss();
            }

            @Override
            public void dialog_ok(Dialog Dialog) {
                if (1 == type) {
                    onClickItem.delGroup(position);
                }
                Dialog.dismiss();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count includes the add-button entry whenever the list holds one.
        return list.size();
    }

    /**
     * Every subview is looked up once per inflated row and kept in final fields for later binds.
     */
    public class MyRecyclerHolder extends RecyclerView.ViewHolder {
        public final TextView manual_details_group_name;
        public final TextView manual_details_group_tip;
        public final FlexboxLayout manual_details_group_student;
        public final ImageView manual_details_group_more;
        public final ConstraintLayout cl_manual_details_group;
        public final LinearLayout ll_manual_details_group_more_view;
        public final TextView tv_manual_details_group_clear;
        public final TextView tv_manual_details_group_del;
        public final View v_manual_details_group;
        public final ConstraintLayout cl_manual_details_group_child;

        public MyRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            manual_details_group_name = itemView.findViewById(R.id.manual_details_group_name);
            manual_details_group_tip = itemView.findViewById(R.id.manual_details_group_tip);
            manual_details_group_student = itemView.findViewById(R.id.manual_details_group_student);
            manual_details_group_more = itemView.findViewById(R.id.manual_details_group_more);
            cl_manual_details_group = itemView.findViewById(R.id.cl_manual_details_group);
            ll_manual_details_group_more_view = itemView.findViewById(R.id.ll_manual_details_group_more_view);
            tv_manual_details_group_clear = itemView.findViewById(R.id.tv_manual_details_group_clear);
            tv_manual_details_group_del = itemView.findViewById(R.id.tv_manual_details_group_del);
            v_manual_details_group = itemView.findViewById(R.id.v_manual_details_group);
            cl_manual_details_group_child = itemView.findViewById(R.id.cl_manual_details_group_child);



        }
    }
}
