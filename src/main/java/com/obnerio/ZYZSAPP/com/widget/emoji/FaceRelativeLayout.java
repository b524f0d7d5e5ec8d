/*
 * Shows a five-column grid of fixed strings and, once setEditText has supplied a field, inserts
 * the tapped string into that field at its selection start. Until setEditText is called, taps
 * change nothing.
 */
package com.obnerio.ZYZSAPP.com.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ArrayAdapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 表情面板：点一个表情，插入到输入框的光标处
 */
public class FaceRelativeLayout extends RelativeLayout {

    /**
     * Ten entries fill two rows of five, and the adapter position indexes straight into this
     * array.
     */
    private static final String[] FACES = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D",
            "\uD83D\uDE22", "\uD83D\uDE20", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83C\uDF39", "\u2764"};

    private EditText editText;

    public FaceRelativeLayout(Context context) {
        this(context, null);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridView gridView = new GridView(context);
        gridView.setNumColumns(5);
        gridView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, FACES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editText != null) {
                    // getSelectionStart returns -1 when the field has no cursor, and
                    // Editable.insert would throw on that. Math.max clamps it to 0, so the string
                    // goes in at the front instead.
                    editText.getText().insert(Math.max(editText.getSelectionStart(), 0), FACES[position]);
                }
            }
        });
        // The grid spans the layout's width and is as tall as its rows need.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
