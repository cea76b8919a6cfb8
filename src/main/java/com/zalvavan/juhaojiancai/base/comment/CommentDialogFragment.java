/*
 * Shows a comment-entry dialog with a text box, an emoji panel and an optional image grid, and
 * hands the typed text and picked images to a send listener. onCreateView finds the views, then
 * initValuse reads the "hint" and "tu" arguments and seeds the image list, then initListener wires
 * the clicks. The keyboard, emoji pager and image grid are kept mutually exclusive through
 * is_grid_show, the checkbox state and hideSoftInput. The image list always ends with a
 * placeholder entry whose big image is "-1" until nine photos are picked, and that entry opens the
 * photo picker.
 */
package com.zalvavan.juhaojiancai.base.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.albetia.hhbaseutils.view.HHSelectCircleView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;
import com.zalvavan.juhaojiancai.imp.OnSendClickListener;
import com.zalvavan.juhaojiancai.image.ImageLoader;

import java.util.ArrayList;

public class CommentDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterViewClickListener {

    /**
     * True while the image grid is shown; every handler that opens another panel resets it and
     * hides the grid.
     */
    private boolean is_grid_show = false;
    private boolean tu;
    /**
     * Maximum number of picked images, used to work out how many more the picker may return.
     */
    private int tu_pian = 9;
    private Context context;

    private HHSelectCircleView circleView;

    private EditText editText;
    private ImageView imageView;
    private CheckBox checkBox;
    private ViewPager viewPager;
    private InputMethodManager inputMethodManager;
    private ArrayList<CommentGalleryListModel> list;

    private LinearLayout pagerLayout;
    private TextView sendTextView;
    private GridView gridView;
    private OnSendClickListener sendClickListener;
    private GridImageAdapter adapter;

    private View blankView;

    /**
     * One instance shared by every newInstance call, so state such as the send listener and the
     * picked images stays with it between shows.
     */
    private static CommentDialogFragment fragment;

    public static CommentDialogFragment newInstance(Bundle args) {
        if (fragment == null) {
            synchronized (CommentDialogFragment.class) {// 同步锁
                if (fragment == null) {// 再次判断
                    fragment = new CommentDialogFragment();
                }
            }
        }
        // Arguments are replaced on each call with a bundle, even when the shared instance already
        // exists.
        fragment.setArguments(args);
        return fragment;
    }

    public static CommentDialogFragment newInstance() {
        if (fragment == null) {
            synchronized (CommentDialogFragment.class) {// 同步锁
                if (fragment == null) {// 再次判断
                    fragment = new CommentDialogFragment();
                    // Here an empty bundle is set only when the instance is first created, so
                    // later calls keep whatever arguments it already holds.
                    fragment.setArguments(new Bundle());
                }
            }
        }
        return fragment;
    }

    private void initListener() {
        imageView.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        sendTextView.setOnClickListener(this);
        blankView.setOnClickListener(this);
        // Tapping the text box closes the emoji panel and the image grid so that only the keyboard
        // remains.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerLayout.getVisibility() == View.VISIBLE) {
                    pagerLayout.setVisibility(View.GONE);
                    checkBox.setChecked(false);
                }
                if (is_grid_show) {
                    is_grid_show = false;
                    gridView.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the send label between two color resources depending on whether any
                // text is present.
                if (TextUtils.isEmpty(s)) {
                    sendTextView.setTextColor(getResources().getColor(R.color.ffcdcdcd));
                } else {
                    sendTextView.setTextColor(getResources().getColor(R.color.background));
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The "-1" placeholder opens the picker. The allowed count excludes the
                // placeholder: with 3 photos plus the placeholder, size is 4 and the picker may
                // return 9 - 3 = 6.
                if (list.get(position).getComment_big_img().equals("-1")) {
                    Intent intent = new Intent(context, HHSelectPhotoActivity.class);
                    // 表示要选择的张数
                    intent.putExtra("flag_select_count", tu_pian - (list.size() - 1));
                    // 表示确定按钮的颜色
                    intent.putExtra("flag_sure_color", R.color.ff2fae4c);
                    startActivityForResult(intent, 10000);
                } else {
                    // Builds a browse list of real images only. The placeholder is always last, so
                    // each photo's grid position matches its index here. The big image is reused
                    // as the thumbnail.
                    ArrayList<CommentGalleryListModel> images = new ArrayList<>();
                    CommentGalleryListModel image;
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getComment_big_img().equals("-1")) {
                            image = new CommentGalleryListModel();
                            image.setComment_big_img(list.get(i).getComment_big_img());
                            image.setComment_thumb_img(list.get(i).getComment_big_img());
                            images.add(image);
                        }
                    }
                    ImageLoader.getInstance().openImageBrowser(context, images, position);
                }

            }
        });

    }

    private void initValuse() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        String hint = getArguments().getString("hint");
        editText.setHint(hint);
        // When "tu" is false, the add button keeps its layout visibility and list and adapter stay
        // null.
        tu = getArguments().getBoolean("tu");
        if (tu) {
            imageView.setVisibility(View.VISIBLE);
            list = new ArrayList<>();
            CommentGalleryListModel model = new CommentGalleryListModel();
            model.setComment_big_img("-1");
            list.add(model);
            adapter = new GridImageAdapter(context, list, 4, this);
            gridView.setAdapter(adapter);
        } else {
            list = null;
            adapter = null;
        }

    }

    @Override
    public void adapterViewClick(int id, View v) {
        // If the list is full (no trailing placeholder), a placeholder is appended before
        // removing. Appending at the end leaves the index id pointing at the same photo. For
        // example, with 9 photos, removing id 2 gives 8 photos plus the placeholder.
        if (!list.get(list.size() - 1).getComment_big_img().equals("-1")) {
            CommentGalleryListModel model = new CommentGalleryListModel();
            model.setComment_big_img("-1");
            list.add(model);
        }
        list.remove(id);
        adapter.notifyDataSetChanged();
    }

    public void clean() {
        if (editText != null) {
            editText.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            // The picked paths come back under "flag_result". Each one is inserted just before the
            // last element, so the placeholder stays at the end.
            ArrayList<String> list1 = data.getStringArrayListExtra("flag_result");
            if (list != null) {
                for (String str : list1) {
                    CommentGalleryListModel model = new CommentGalleryListModel();
                    model.setComment_big_img(str);
                    list.add(list.size() - 1, model);
                }
                // With 8 photos plus the placeholder, adding one gives a size of 10. Dropping the
                // last element, the placeholder, leaves 9 photos and no add slot.
                if (list.size() > 9) {
                    list.remove(list.size() - 1);
                }
                adapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any checkbox change first closes the image grid, so the grid and emoji panel never show
        // together.
        if (is_grid_show) {
            is_grid_show = false;
            gridView.setVisibility(View.GONE);
        }
        if (isChecked) {
            // 隐藏软键
            pagerLayout.setVisibility(View.VISIBLE);
            hideSoftInput();
            // A new pager adapter is built every time the box is checked. Each tap inserts the
            // emotion name as text covered by a 20dp image span, taking the drawable and name from
            // the current page index.
            EmotionPagerAdapter adapter = new EmotionPagerAdapter(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (view.getTag() == null) {
                        // Grid position 20 sends a delete key event to the text box instead of
                        // inserting an emotion.
                        if (position != 20) {
                            int position2 = viewPager.getCurrentItem();
                            Drawable drawable = getResources().getDrawable(EmotionUtils.emotions[position2][position]);
                            drawable.setBounds(0, 0, DensityUtils.dip2px(getActivity(), 20),
                                    DensityUtils.dip2px(getActivity(), 20));
                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                            String[] emotionName = getActivity().getResources()
                                    .getStringArray(EmotionUtils.emotionNames[position2]);
                            SpannableString spannableString = new SpannableString(emotionName[position]);
                            spannableString.setSpan(imageSpan, 0, emotionName[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editText.append(spannableString);
                        } else {
                            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        }
                    }
                }
            });
            viewPager.setAdapter(adapter);
        } else {
            pagerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_fragment_add://添加图片
                if (is_grid_show) {
                    is_grid_show = false;
                    gridView.setVisibility(View.GONE);
                } else {
                    is_grid_show = true;
                    pagerLayout.setVisibility(View.GONE);
                    // Unchecking the box runs onCheckedChanged, which also hides the emoji pager.
                    checkBox.setChecked(false);
                    hideSoftInput();
                    gridView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_dialog_fragment_send:
                if (sendClickListener != null) {
                    // Trimmed text is checked, so input made only of spaces shows the toast
                    // instead of sending.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        TipManager.getInstance().showToast(getActivity(), R.string.content_cannot_empty);
                    } else {
                        // Content and the image list, which may still hold the "-1" placeholder or
                        // be null, are written into the same arguments bundle that is passed to
                        // the listener.
                        getArguments().putString("content", content);
                        getArguments().putSerializable("list", list);
                        sendClickListener.onSendClick(getArguments());
                    }
                }
                break;
            case R.id.bv_dialog_fragment_blank:
                hideSoftInput();
                dismiss();
                break;

            default:
                break;
        }

    }

    private void hideSoftInput() {
        // Fetched lazily because hideSoftInput can run before initValuse has set the manager.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommentDialog);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each view must be found before initValuse and initListener run, because both dereference
        // these fields.
        View dialogView = View.inflate(getActivity(), R.layout.dialog_comment_emotion, null);
        blankView = ViewUtils.findViewById(dialogView, R.id.bv_dialog_fragment_blank);
        editText = ViewUtils.findViewById(dialogView, R.id.et_dialog_fragment_send);
        checkBox = ViewUtils.findViewById(dialogView, R.id.cb_dialog_fragment_radio);
        sendTextView = ViewUtils.findViewById(dialogView, R.id.tv_dialog_fragment_send);
        viewPager = ViewUtils.findViewById(dialogView, R.id.vp_dialog_fragment_pager);
        imageView = ViewUtils.findViewById(dialogView, R.id.iv_dialog_fragment_add);
        gridView = ViewUtils.findViewById(dialogView, R.id.gv_dialog_fragment);
        pagerLayout = ViewUtils.findViewById(dialogView, R.id.ll_dialog_fragment_pager);
        circleView = ViewUtils.findViewById(dialogView, R.id.ccv_dialog_fragment_circle);
        initValuse();
        initListener();
        return dialogView;
    }

    public void setSendClickListener(OnSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment only if it is not already attached, so repeated show calls on the
        // shared instance do not add it twice.
        if (!isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        }
    }

    @Override
    public void dismiss() {
        // Clears the text and unchecks the box before closing, so the next show starts empty with
        // the emoji panel hidden. This relies on onCreateView having set these views.
        editText.setText("");
        checkBox.setChecked(false);
        super.dismiss();
    }

    public void clearEditText() {
        editText.setText("");
    }
}
