/*
 * LinearLayout that keeps a single selection among RadioButtons placed directly in it or nested
 * inside child layouts. Buttons are picked up as they are added, through addView and the hierarchy
 * listener, given an id if they lack one, and wired to one shared change handler. That handler
 * unchecks the previously checked button, records the new id and calls the client callback. The
 * isChecking flag silences the change callback fired while the old button is being unchecked, so
 * only the new choice reaches checkedId and the client.
 */
package com.zalvavan.juhaojiancai.base.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout{
    private boolean isChecking = false;//是否在当前回调改变
    private RadioCheckedListener checkedCallback;//rg选择回调
    /**
     * Stays at -1 until a button is checked; the uncheck step is skipped while it is -1.
     */
    private int checkedId = -1;//当前选中的radio ID
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;//子radio选择回调
    private PassThroughHierarchyListener hierarchyForwarder;//同时监听子radio以及孙子radio的加与删除并刷新radiobutton的选择回调

    /**
     * The code-only constructor forces vertical orientation, while the inflation constructor
     * leaves orientation to the XML attributes.
     */
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){//初始化时注册group的选择状态和孙子监听
        checkedChangeListener = new CheckedChangeHandler();
        hierarchyForwarder = new PassThroughHierarchyListener();
        // super is called because this class's own setOnHierarchyChangeListener only stores a
        // client listener in the forwarder and would not register the forwarder with the view.
        super.setOnHierarchyChangeListener(hierarchyForwarder);
    }

    /**
     * 内部类，用于通知子radio其集合父亲radiogroup选择状态是否改变
     */
    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener
    {
        public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
        {
            // A change arriving while isChecking is set comes from setChildChecked unchecking the
            // old button, so it is ignored and checkedId stays on the new choice.
            if (isChecking)
            {
                return;
            }
            isChecking = true;
            //如果其他group中有选中的，需要把它取消掉
            if (checkedId != -1)
            {
                setChildChecked(checkedId,false);
            }

            isChecking = false;
            // Example: with button A (id 10) checked and the user tapping B (id 20), A is
            // unchecked under the guard, then checkedId becomes 20 and the callback receives 20.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * 内部类，在孙子radio改变后也需要同步刷新子radiogroup
     */
    private class PassThroughHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        /**
         * Client listener supplied through setOnHierarchyChangeListener; it gets each add and
         * remove event after this class has done its own wiring.
         */
        private ViewGroup.OnHierarchyChangeListener passThroughListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only views added directly to this group are handled; the parent check skips events
            // raised by nested layouts.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) {
                    // A button with no id gets its hashCode as id, because selection is tracked
                    // and later undone by id through findViewById.
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findRadioButton((ViewGroup) child) != null) {
                // findRadioButton returns null for a layout with no RadioButton, so this branch
                // only handles child layouts that hold one.
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                if (radioButton.getId() == View.NO_ID) {
                    radioButton.setId(radioButton.hashCode());
                }
                radioButton.setOnCheckedChangeListener(checkedChangeListener);
            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // A removed button loses the shared handler, so once detached it no longer changes
            // this group's selection.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == MyRadioGroup.this && child instanceof ViewGroup
                    && findRadioButton((ViewGroup) child) != null) {
                RadioButton radioButton = findRadioButton((ViewGroup) child);
                radioButton.setOnCheckedChangeListener(null);
            }

            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * 设置指定id的radio的选中状态
     */
    private void setChildChecked(int id , boolean enabled){
        // findViewById searches this group's whole subtree, so buttons nested in child layouts are
        // found by id too. An id belonging to a view that is not a RadioButton is ignored.
        View child = findViewById(id);
        if (child != null &&  child instanceof RadioButton)
        {
            ((RadioButton) child).setChecked(enabled);
        }
    }

    /**
     * 增加孙子们，需要递归查找
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        // This runs before super.addView fires the hierarchy listener and handles a button that
        // arrives already checked: it becomes the selection and any earlier one is unchecked.
        if (child instanceof RadioButton)
        {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked())
            {
                if (button.getId() == View.NO_ID)
                {
                    button.setId(button.hashCode());
                }
                // The guard keeps the old button's change callback, if already wired, from acting
                // while it is unchecked.
                isChecking = true;
                if (checkedId != -1)
                {
                    setChildChecked(checkedId , false);
                }
                isChecking =false;
                setCheckedId(button.getId());
            }
        }else if (child instanceof ViewGroup){
            // For a child layout only the last RadioButton found inside it is considered; null
            // is skipped here.
            final RadioButton button = findRadioButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                isChecking = true;
                if (checkedId != -1)
                {
                    setChildChecked(checkedId , false);
                }
                isChecking =false;
                setCheckedId(button.getId());
            }

        }
        super.addView(child, index, params);
    }

    /**
     * radio改变后回调gourp选中状态，如有需要通知客户
     */
    private void setCheckedId(int id) {
        // Every selection path ends here, so the client callback fires on each change, including
        // the replay in onFinishInflate.
        checkedId = id;

        if (checkedCallback != null) {
            checkedCallback.onRadioChecked(this,checkedId);
        }
    }

    /**
     * 添加子radio时，检测类型是否一致
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams ll) {
        // Params of any other type are replaced by ViewGroup with ones from
        // generateLayoutParams(LayoutParams) when a child is added.
        return ll instanceof RadioGroupLayoutParams;
    }

    /**
     * 获取选中的radio id
     */
    public int getCheckedRadioButtonId()
    {
        // Returns -1 when no button has been checked yet.
        return checkedId;
    }

    /**
     * 布局加载完成时，同步已选中radio的状态并回调
     */
    @Override
    protected void onFinishInflate(){
        // After inflation every XML child has passed through addView, so a button checked in XML
        // is already in checkedId. It is checked again under the guard and reported once more to
        // the callback, if one is set.
        super.onFinishInflate();
        if (checkedId != -1) {
            isChecking = true;
            setChildChecked(checkedId, true);
            isChecking = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Sets only the group-level callback; the per-button listeners the group installs are
     * untouched.
     */
    public void setOnCheckedChangeListener(RadioCheckedListener l) {
        checkedCallback = l;
    }

    /**
     * Replacing the view's own listener here would stop added buttons from being wired to the
     * shared handler; instead the client receives each event after that wiring.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener)
    {
        // the user listener is delegated to our pass-through listener
        hierarchyForwarder.passThroughListener = listener;
    }

    /**
     * Inflation builds RadioGroupLayoutParams so that children pass checkLayoutParams.
     */
    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams()
    {
        // Children added from code without params default to wrap_content in both directions.
        return new RadioGroupLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inflater时判断类型
     */
    public static class RadioGroupLayoutParams extends LinearLayout.LayoutParams {
        public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
        public RadioGroupLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height falls back to WRAP_CONTENT instead of
            // throwing as the base class does, so XML children may omit them.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * 孙子们需要递归查找
     */
    public RadioButton findRadioButton(ViewGroup group){
        // Each match overwrites the previous one, so the result is the last button in depth-first
        // order: [A, LinearLayout{B}] gives B, and [LinearLayout{A, B}, C] gives C.
        int count = group.getChildCount();
        RadioButton radioButton = null;
        for (int i = 0; i < count; i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) group.getChildAt(i);
            }else if (group.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findRadioButton((ViewGroup) group.getChildAt(i));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }

        return radioButton;
    }

    /**
     * Called with the group and the id of the newly checked button.
     */
    public interface RadioCheckedListener{
        public void onRadioChecked(MyRadioGroup radioGroup, int checkedId);
    }
}
