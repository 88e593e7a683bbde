/*
 * Lets the user build a list of up to five tags, either by typing into the input field or by
 * tapping one of a fixed set of recommended tags, and hands the list back to the calling screen.
 * selectedTags is the shared state: the add button and the recommended-tag taps append to it, and
 * the selected-tag adapter draws it and removes from it. Each change is followed by
 * notifyDataChanged on the selected-tag adapter and a refresh of the count label. The title-bar
 * button returns the list under TAGS_LIST with RESULT_OK, but only when at least one tag is
 * chosen.
 */
package com.jaltefen.yoco.activity.main.releasevideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.base.MyApplication;
import com.common.widgets.flowlayout.FlowLayout;
import com.common.widgets.flowlayout.TagAdapter;
import com.common.widgets.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class AddLableActivity extends BaseUIActivity {


    @BindView(R.id.tag_selected_layout)
    TagFlowLayout tagSelectedLayout;
    @BindView(R.id.input_tag_edt)
    EditText inputTagEdt;
    @BindView(R.id.add_tag_txt)
    TextView addTagTxt;
    @BindView(R.id.tag_num_txt)
    TextView tagNumTxt;
    @BindView(R.id.tag_recommend_layout)
    TagFlowLayout tagRecommendLayout;


    /**
     * Backing list for selectedTagAdapter; the adapter reads it by position, so every change must
     * be followed by notifyDataChanged.
     */
    private ArrayList<String> selectedTags = new ArrayList<>();

    private TagAdapter selectedTagAdapter;
    private ArrayList<String> recommendTags = new ArrayList<>();

    /**
     * The cap is checked before each add; removal can go down to an empty list.
     */
    private final int maxTagCount = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_lable);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        setTitleText("添加标签");

        // The count label is not set here; it first changes on the first add or removal.
        initTagViews();

        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the button shows a toast and keeps the screen open without
                // returning anything.
                if (selectedTags.size() > 0) {

                    //返回
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("TAGS_LIST", selectedTags);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("请添加标签");
                }
            }
        });

    }

    private void initTagViews() {
        // Each selected tag is drawn with a close icon that removes the tag at the position it had
        // when this view was built.
        selectedTagAdapter = new TagAdapter<String>(selectedTags) {
            @Override
            public View getView(FlowLayout parent, final int position, String s) {

                View tagView = LayoutInflater.from(AddLableActivity.this).inflate(R.layout.item_tag_flow_layout, tagSelectedLayout, false);
                TextView tagTxt = (TextView) tagView.findViewById(R.id.tag_txt);
                tagTxt.setText(selectedTags.get(position) + "");

                ImageView closeImg = (ImageView) tagView.findViewById(R.id.close_img);
                closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal by index shifts the later tags down one place; notifyDataChanged
                        // rebuilds the views so their positions match the list again.
                        selectedTags.remove(position);
                        notifyDataChanged();
                        updateTagCount();
                    }
                });
                return tagView;
            }
        };
        tagSelectedLayout.setAdapter(selectedTagAdapter);

        // The recommended tags are a fixed list and are not removed when chosen, so tapping the
        // same one twice adds it twice while there is room.
        recommendTags.add("电子竞技");
        recommendTags.add("多人游戏");
        recommendTags.add("国服");
        recommendTags.add("单人");
        recommendTags.add("最多十个字很长的标签");
        recommendTags.add("dota2");
        recommendTags.add("LOL");

        tagRecommendLayout.setAdapter(new TagAdapter<String>(recommendTags) {

            @Override
            public View getView(com.common.widgets.flowlayout.FlowLayout parent, final int position, String s) {
                View tagView = LayoutInflater.from(AddLableActivity.this).inflate(R.layout.item_tag_layout, tagRecommendLayout, false);
                TextView tagTxt = (TextView) tagView.findViewById(R.id.tag_txt);
                tagTxt.setText(recommendTags.get(position) + "");
                tagTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Taps once five tags are selected are ignored with no message.
                        if (selectedTags.size() < maxTagCount) {
                            selectedTags.add(recommendTags.get(position));
                            selectedTagAdapter.notifyDataChanged();
                            updateTagCount();

                        }
                    }
                });

                return tagView;
            }

        });
    }


    /**
     * Shows the count over the cap; for example, three selected tags give 3/5.
     */
    private void updateTagCount() {

        tagNumTxt.setText(selectedTags.size() + "/" + maxTagCount);
    }

    @OnClick(R.id.add_tag_txt)
    public void onViewClicked() {
        // The input is trimmed, so text of only spaces counts as empty and adds nothing; the field
        // is not cleared after an add.
        String tagStr = inputTagEdt.getText().toString().trim();
        if (!TextUtils.isEmpty(tagStr)) {
            if (selectedTags.size() < maxTagCount) {
                selectedTags.add(tagStr);
                selectedTagAdapter.notifyDataChanged();
                updateTagCount();

            }
        }

    }


}
