/*
 * Builds the chat input area: a text toolbar, a voice-recording toolbar, and a bottom panel whose
 * one ViewPager shows either emotion pages or more-action pages. Construction inflates the layout,
 * fixes the page indicator and then wires the controls to this view or to small helper objects
 * that hold a reference back to it. Taps go through onClick, which swaps visibilities, the soft
 * keyboard and the pager adapter. Grid taps go through onItemClick, which either edits the input
 * text or closes the panel and reports a menu choice. Results leave only through the
 * ChatMenuListener set by the host, so with no listener, sends, voice switching and menu choices
 * are dropped.
 */
package com.zalvavan.modules.smack.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.view.HHRecordButton;
import com.albetia.hhbaseutils.view.HHSelectCircleView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.comment.EmotionPagerAdapter;
import com.zalvavan.juhaojiancai.base.comment.EmotionUtils;
import com.zalvavan.juhaojiancai.common.CommonUtils;
import com.zalvavan.modules.smack.adapter.MessageMoreAdapter;

public class BaseChatMenuView extends LinearLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    LinearLayout panelLayout;
    EditText inputEditText;
    /**
     * Package-private because helpers such as RecordFinishListener read it directly; it stays null
     * until setChatMenuViewClickListener is called, and each callback site checks for null first.
     */
    ChatMenuListener listener;
    HHSelectCircleView pageIndicator;
    ImageView emotionButton;
    /**
     * Shared by both panels; the class of its current adapter is how onClick tells which panel is
     * open.
     */
    ViewPager panelPager;
    ImageView moreButton;
    TextView sendButton;
    private LinearLayout inputBar;
    private ImageView voiceButton;
    private LinearLayout voiceLayout;
    private TextView keyboardButton;
    private HHRecordButton recordButton;
    private TextView moreTextButton;
    /**
     * Read when the more panel is built and when a menu item is chosen; it stays 0 until
     * setConversation is called.
     */
    private int conversationType;
    private View rootView;

    public BaseChatMenuView(Context context) {
        super(context);
        // Order matters in every constructor: initPageIndicator and bindListeners use fields that
        // initViews assigns, and would throw on null if run first.
        initViews();
        initPageIndicator();
        bindListeners();
    }

    public BaseChatMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initPageIndicator();
        bindListeners();
    }

    public BaseChatMenuView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initPageIndicator();
        bindListeners();
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    @Override
    public void onClick(View v) {
        // A click from a bound view with no case here, such as the record button, falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_keyboard:
                AndroidUtils.toggleSoftInput(getContext());
                // The field is focused after the keyboard call, and the bar returns to text mode
                // with the panel closed.
                inputEditText.setFocusable(true);
                inputEditText.requestFocus();
                inputBar.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                panelLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_chatEmotion:
                // A second tap while the emotion panel is up closes it and brings the keyboard
                // back; if the more panel is showing instead, the else branch swaps the pager to
                // emotions without closing. Only the closing path notifies the listener, and it
                // passes false.
                if (panelLayout.getVisibility() == View.VISIBLE
                        && panelPager.getAdapter() instanceof EmotionPagerAdapter) {
                    if (listener != null) {

                        listener.onEmotionPanelToggled(false);
                    }
                    AndroidUtils.toggleSoftInput(getContext());
                    emotionButton.setImageResource(R.drawable.selector_im_emotion);
                    panelLayout.setVisibility(View.GONE);
                } else {
                    AndroidUtils.hideSoftInput(getContext(), inputEditText);
                    emotionButton
                            .setImageResource(R.drawable.selector_im_keyboard);
                    panelLayout.setVisibility(View.VISIBLE);
                    // A fresh adapter is set on every open.
                    panelPager.setAdapter(new EmotionPagerAdapter(this));
                    pageIndicator.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_chatMore:
            // The voice toolbar's text button shares this branch, so it also restores the text bar
            // before the more panel is toggled.
            case R.id.rl_voiceChat:
                inputBar.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                if (panelLayout.getVisibility() == View.VISIBLE
                        && panelPager.getAdapter() instanceof MessageMoreAdapter) {
                    if (listener != null) {
                        listener.onPanelToggled(false);
                    }
                    AndroidUtils.toggleSoftInput(getContext());
                    panelLayout.setVisibility(View.GONE);
                } else {
                    AndroidUtils.hideSoftInput(getContext(), inputEditText);
                    emotionButton.setImageResource(R.drawable.selector_im_emotion);
                    panelLayout.setVisibility(View.VISIBLE);
                    // conversationType is read at the moment the panel opens, so a later
                    // setConversation call only affects the next open.
                    panelPager.setAdapter(new MessageMoreAdapter(this,
                            conversationType));

                    // INVISIBLE rather than GONE keeps the indicator's space in the layout while
                    // the more panel shows.
                    pageIndicator.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_chatSend:
                if (listener != null) {
                    // The text is sent as it is, empty or not, and the field is cleared only after
                    // the listener has it; with no listener the text stays in the field.
                    String text = inputEditText.getText().toString();
                    listener.onSendText(text);
                    inputEditText.setText("");
                }
                break;
            case R.id.iv_chatVoice:
                // The host decides through canSwitchToVoice; with no listener the tap is ignored
                // and the text toolbar stays.
                if (listener != null && listener.canSwitchToVoice()) {
                    AndroidUtils.hideSoftInput(getContext(), inputEditText);
                    inputBar.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.VISIBLE);
                    panelLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A view without a tag is treated as an emotion cell; a tagged view carries an Integer
        // menu id, and the cast below fails for any other tag type.
        if (view.getTag() == null) {
            // insert emotion into inputEditText
            if (position != 20) {
                // The current pager page picks the emotion set and the position indexes within it,
                // so the drawable table and the name arrays must share the same page and cell
                // layout.
                int item = panelPager.getCurrentItem();
                Drawable d = getResources().getDrawable(
                        EmotionUtils.emotions[item][position]);
                // The drawable is sized to 22dp on each side regardless of its own size.
                d.setBounds(0, 0, DensityUtils.dip2px(getContext(), 22),
                        DensityUtils.dip2px(getContext(), 22));
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                String emotionName = getResources().getStringArray(
                        EmotionUtils.emotionNames[item])[position];
                SpannableString spannableString = new SpannableString(
                        emotionName);
                // The span covers the whole name, so the field's text holds the emotion name while
                // it shows the image.
                spannableString.setSpan(span, 0, emotionName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                CommonUtils.insertText(inputEditText, spannableString);
            } else {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        } else {
            // The panel is closed before the choice is reported.
            dismissPanel();
            onMenuItemSelected((Integer) view.getTag());
        }
    }

    public void setChatMenuViewClickListener(ChatMenuListener listener) {
        this.listener = listener;
    }

    public void setConversation(int serverType) {
        this.conversationType = serverType;
    }

    public void setVoiceCacheDirName(String cacheDirName) {
        LogUtils.log("chat", "setVoiceCacheDirName==" + recordButton + "==" + cacheDirName);
        recordButton.setCacheDirName(cacheDirName);
    }

    /**
     * Maps a menu id to a MenuItemType: for conversation types 0 and 1 only id 0 is reported, as
     * IMAGE; any other type or id is ignored.
     */
    private void onMenuItemSelected(int itemId) {

        switch (conversationType) {
            case 0:
                if (0 == itemId) {
                    if (listener != null) {
                        listener.onItemTypeSelected(MenuItemType.IMAGE);
                    }
                }
                break;
            case 1:
                if (0 == itemId) {
                    if (listener != null) {
                        listener.onItemTypeSelected(MenuItemType.IMAGE);
                    }
                }
                break;
        }

    }

    /**
     * 绑定对应的监听器
     */
    private void bindListeners() {
        voiceButton.setOnClickListener(this);
        emotionButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        moreTextButton.setOnClickListener(this);

        recordButton.setOnClickListener(this);
        // The helper objects get this view; RecordFinishListener forwards finished recordings to
        // listener.
        recordButton.setOnFinishedRecordListener(new RecordFinishListener(this));
        panelPager.addOnPageChangeListener(new PanelPageChangeListener(this));
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
        inputEditText.setOnTouchListener(new ChatMenuTouchListener(this));
    }

    private void initPageIndicator() {
        pageIndicator.removeAllViews();
        // Set to five dots here once, whatever page count the adapter later has.
        pageIndicator.setCircleCount(5);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Attaching to this view makes inflate return this view, so the rootView lookups and the
        // plain findViewById for recordButton search the same tree.
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.common_view_chat_menu, this, true);

        inputBar = (LinearLayout) rootView
                .findViewById(R.id.ll_chat_input_toolbar);
        voiceButton = (ImageView) rootView.findViewById(R.id.iv_chatVoice);
        inputEditText = (EditText) rootView.findViewById(R.id.et_chat);
        emotionButton = (ImageView) rootView.findViewById(R.id.iv_chatEmotion);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_chatMore);
        sendButton = (TextView) rootView.findViewById(R.id.btn_chatSend);

        voiceLayout = (LinearLayout) rootView
                .findViewById(R.id.rl_chat_voice_toolbar);
        keyboardButton = (TextView) rootView.findViewById(R.id.tv_keyboard);
        recordButton = (HHRecordButton) findViewById(R.id.tv_chatVoice);
        moreTextButton = (TextView) rootView.findViewById(R.id.rl_voiceChat);

        panelLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_chat_panel_layout);
        panelPager = (ViewPager) rootView
                .findViewById(R.id.vp_chat_panel_pager);
        pageIndicator = (HHSelectCircleView) rootView
                .findViewById(R.id.sc_chat_panel_circle);
    }

    /**
     * Closes the panel if it is open; otherwise only the call to AndroidUtils.hideSoftInput runs, so calling it twice
     * does not reopen anything.
     */
    public void dismissPanel() {
        if (panelLayout.getVisibility() == VISIBLE) {
            panelLayout.setVisibility(GONE);
            emotionButton.setImageResource(R.drawable.selector_im_emotion);
        } else {
            AndroidUtils.hideSoftInput(getContext(), inputEditText);
        }
    }

    /**
     * Only visibilities change; the keyboard and the emotion button icon are left as they are.
     */
    public void showTextInput() {
        inputBar.setVisibility(View.VISIBLE);
        voiceLayout.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the text bar as well, so the whole input area collapses; nothing here brings it back
     * except showTextInput or the toolbar buttons.
     */
    public void hideAllPanels() {
        inputBar.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        panelLayout.setVisibility(View.GONE);
    }

    public enum MenuItemType {
        IMAGE
    }


    public interface ChatMenuListener {

        /* click event */
        void onItemTypeSelected(MenuItemType itemType);

        /* text event */
        void onSendText(String text);

        /* record event */
        void onRecordFinished(String audioPath, int audioDuration);

        /* emotion panel event */
        void onEmotionPanelToggled(boolean show);

        /* common panel event */
        void onPanelToggled(boolean show);

        /**
         * Consulted only when the voice button is tapped; returning false keeps the text toolbar.
         */
        boolean canSwitchToVoice();

    }

}
