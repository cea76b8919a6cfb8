/*
 * Regroups a bank-card number into blocks of four separated by spaces while the user types, and
 * keeps the cursor near the edit. beforeTextChanged counts the existing spaces, onTextChanged
 * decides whether to reformat, and afterTextChanged rebuilds the text and moves the cursor.
 */
package com.zalvavan.juhaojiancai.base.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {
    final AccountAddFragment fragment;
    private int beforeLength;
    private boolean shouldFormat;
    private int afterLength;
    private int spaceCount;
    private int newSpaceCount;

    CardNumberWatcher(AccountAddFragment fragment){
        this.fragment = fragment;
        this.beforeLength = 0;
        this.shouldFormat = true;
        this.afterLength = 0;
        this.spaceCount = 0;
        this.newSpaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeLength = s.length();
        int length = s.toString().length();
        spaceCount=0;//初始化空格数
        for (int i = 0; i < length; i++) {//记录空格数
            if (s.charAt(i) == ' '){
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();

        // Reformats only when the length changed and the text is longer than three characters.
        shouldFormat = (afterLength != beforeLength ) &&  (afterLength>3);
    }

    /**
     * 去除空格，每四位一加空格，然后替换原字符串并更新光标
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        if ( shouldFormat ) {
            int endPos = fragment.accountEdit.getSelectionEnd();
            String str = s.toString();
            str = str.replaceAll(" ", "");

            StringBuffer strb = new StringBuffer(str);

            // For "12345678" the loop inserts a space at index 4 (i=3) and index 9 (i=7), giving
            // "1234 5678 " with newSpaceCount 2; charPos grows with each insert to account for the
            // spaces already added.
            int charPos = 1;
            newSpaceCount = 0;//初始化插入空格数
            for (int i = 0; i < str.length(); i++) {
                if ( (i+1) % 4 == 0){
                    strb.insert(i+charPos,' ');
                    charPos ++;
                    newSpaceCount++;
                }
            }

            str = strb.toString();//该字符串为插入空格的卡号

            // The trailing space is trimmed, so a full group of four does not end with a space.
            if (str.endsWith(" ")) {//处理末尾带空格的情况
                str = str.substring(0, str.length()-1);
            }

            fragment.accountEdit.setText(str);//替换原有的字符串内容
            // The cursor moves right by the number of spaces added compared with before, e.g. from
            // 0 spaces to 2 gives +2.
            if (newSpaceCount>spaceCount) {
                endPos = endPos + (newSpaceCount - spaceCount);//需要增加光标变动值
            }
            // A cursor past the end, or one short of it, is placed at the end.
            if ((endPos > str.length()) || ((endPos+1) == str.length())) {
                //光标最后位置处理
                endPos = str.length();
            }  else if (endPos < 0) {
                endPos = 0;
            }

            //调整光标到最后变动的地方
            fragment.accountEdit.setSelection(endPos);

            shouldFormat = false;
        }
    }

}
