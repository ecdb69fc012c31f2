/*
 * Stand-in for PickerView's (com.bigkoo.pickerview, not served) OptionsPickerView: a linked
 * three-column picker in a dialog at the bottom of the screen. Tapping an item in a column
 * chooses it and shows the next column's items for it (their first one chosen); 确定 hands the
 * three chosen positions to the listener and closes, 取消 only closes.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xFFDDDDDD;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        /** The colour of each column's chosen item (the others are grey). */
        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        /** The items' text size in sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private static final int OTHER_TEXT_COLOR = 0xFF999999;

    private final Builder builder;
    private final Dialog dialog;
    private final List<Column> columns = new ArrayList<>();
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", 0xFF666666);
        TextView title = barText(context, builder.title, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", 0xFF057DFF);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            Column column = new Column(context, i);
            columns.add(column);
            wheels.addView(column.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 200)));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onOptionsSelect(columns.get(0).chosen, columns.get(1).chosen, columns.get(2).chosen, v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The first column's items, each first-column item's second-column list, and so on. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        choose(0, 0);
    }

    public void show() {
        dialog.show();
    }

    /** Chooses position in column index and refills the columns after it. */
    private void choose(int index, int position) {
        columns.get(index).chosen = position;
        for (int i = index + 1; i < 3; i++) {
            columns.get(i).chosen = 0;
        }
        int first = columns.get(0).chosen;
        int second = columns.get(1).chosen;
        columns.get(0).fill(options1);
        columns.get(1).fill(options2 == null || first >= options2.size() ? null : options2.get(first));
        columns.get(2).fill(options3 == null || first >= options3.size() || second >= options3.get(first).size()
                ? null : options3.get(first).get(second));
    }

    private class Column {
        final ListView list;
        final List<String> texts = new ArrayList<>();
        int chosen;

        Column(Context context, int index) {
            list = new ListView(context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
                    view.setTextColor(position == chosen ? builder.textColorCenter : OTHER_TEXT_COLOR);
                    return view;
                }
            });
            list.setOnItemClickListener((parent, view, position, id) -> choose(index, position));
        }

        void fill(List<?> items) {
            texts.clear();
            if (items != null) {
                for (Object item : items) {
                    texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                            : String.valueOf(item));
                }
            }
            ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
            list.setSelection(chosen);
        }
    }

    private static TextView barText(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
