/*
 * Runs a three-page first-launch guide. Page one types out greetings and asks for a nickname and
 * sex, page two lists eight game types, and page three shows the pick and saves everything. A
 * Handler drives a chain of numbered messages. Each one prints one more character of a text every
 * 100 ms while a key sound plays, then posts the next stage 500 ms later. All stages share
 * charIndex. The pager moves only through each holder's next button, and the code shows that
 * button only after valid input. The last tap stores the choices and finishes with RESULT_OK.
 */
package com.jaltefen.yoco.activity.guide.newuserguide;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaltefen.yoco.R;
import com.jaltefen.yoco.activity.BaseUIActivity;
import com.jaltefen.yoco.activity.startpage.NewUserGuidePresenter;
import com.jaltefen.yoco.beans.newuserdata.NewUserDataBean;
import com.jaltefen.yoco.util.DateUtils;
import com.jaltefen.yoco.util.PreferencesHelper;
import com.common.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserGuideActivity extends BaseUIActivity {

    /**
     * The holders' next buttons make the only setCurrentItem calls, so they alone change the page.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * The pages are kept in display order, and onPageSelected switches on these positions 0, 1 and
     * 2.
     */
    private List<View> pageViews;

    private ViewHolderOne holderOne;
    private ViewHolderTwo holderTwo;
    private ViewHolderThree holderThree;

    private RecyclerViewAdapter adapter;

    /**
     * Only the list's item callback on page two sets this. Page three reads it to show the type
     * and to build the saved record.
     */
    private NewUserDataBean selectedBean;

    private NewUserGuidePresenter presenter;

    /**
     * Each of these typewriter texts is printed by one handler stage: welcomeText by 1, introText
     * by 2, bingoText by 3, askNameText by 4, chooseTypeText by 8 and readyText by 9.
     */
    private String welcomeText = "欢迎来到YOCO!";
    private String introText = "这里聚集着热爱游戏的小伙伴们，你可以尽情地观看他们的游戏经历，也可以分享自己的游戏趣事，还可以穿梭在众多游戏时空中，结交盟友，互相激励。\n这里处处充满了机遇与挑战，你准备好开始冒险了吗？";
    private String bingoText = "Bingo!";
    private String askNameText = "第一次认识你，取个有范儿的昵称，勾选性别，来生成你的公民ID卡吧！\n该怎么称呼你呢？";
    /**
     * The '*' placeholder is replaced with the chosen type's name in showSelectedType. That is why
     * this field is reassigned.
     */
    private String chooseTypeText = "选择”*“吗？知道了";
    private String readyText = "准备好就跟我来吧！\n如果有什么不懂得地方，就在 [消息] 里联系我哦!\n祝你在这里玩的开心！";

    /**
     * Copied and trimmed from nameEdt when page one's next is tapped. It is non-empty by then,
     * because the button stays hidden for a blank name.
     */
    private String userName = "";
    /**
     * Stays 0 until a box is checked, then becomes 1 for boyCheckBox and 2 for grilCheckBox. It
     * keeps the last value if that box is later unchecked.
     */
    private int sex = 0;
    private String dateText = "";

    /**
     * Counts how many characters of the current text are shown; -1 means the next message starts a
     * fresh stage. Every typewriter stage shares it, so stages must run one at a time.
     */
    private int charIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_guide);
        ButterKnife.bind(this);
        activity = this;
        setSwipeBackEnable(false);
        // Must run before initPages, because the holder constructors copy dateText into their
        // timeTxt views. The timestamp is passed in seconds.
        dateText = DateUtils.formatTimestamp(System.currentTimeMillis() / 1000, "yyyy.MM.dd");
        initPages();
        // Starts the chain at stage 1 with no delay. Each stage then posts its successor itself.
        handler.sendEmptyMessageDelayed(1, 0);
        setStatusBarDark(true);
        // The presenter is used only when page three's next is tapped.
        presenter = new NewUserGuidePresenter(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is created once and kept across pause and resume. onDestroy releases it and
        // resets it to null.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.jianpan);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Inflates the three pages, binds a holder to each, and hands the views to the pager. The
     * holder constructors read dateText, which onCreate has already set.
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(activity);
        View view1 = inflater.inflate(R.layout.activity_new_user_guide_one, null);
        holderOne = new ViewHolderOne(view1);
        View view2 = inflater.inflate(R.layout.activity_new_user_guide_two, null);
        holderTwo = new ViewHolderTwo(view2);
        View view3 = inflater.inflate(R.layout.activity_new_user_guide_three, null);
        holderThree = new ViewHolderThree(view3);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        //设置适配器，实现View的加载
        ViewPagerAdatper adatper = new ViewPagerAdatper(pageViews);
        viewPager.setAdapter(adatper);
        // Page content is prepared on selection, because page one's userName and page two's
        // selectedBean exist only after their next taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        // The list is built here because userName is known by now, and the notice
                        // text starts with it.
                        setupTypeList();
                        break;
                    case 2:
                        // This must run before stage 8 prints chooseTypeText, since it fills in
                        // the '*'.
                        showSelectedType();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setScanScroll(false);//viewpager禁止滑动

        // Posting defers the first sound to a later main-loop turn. startMusic does nothing if
        // onResume has not yet created mediaPlayer.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                startMusic();
            }
        });
    }

    /**
     * Page one holds the greeting texts, the nickname field and two sex check boxes. Its next
     * button appears only once both a name and a sex are given.
     */
    class ViewHolderOne {

        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.welcome_txt)
        TextView welcomeTxt;
        @BindView(R.id.txt1)
        TextView txt1;
        @BindView(R.id.txt2)
        TextView txt2;
        @BindView(R.id.txt3)
        TextView txt3;
        @BindView(R.id.txt4)
        TextView txt4;
        @BindView(R.id.name_edt)
        EditText nameEdt;
        @BindView(R.id.boy_txt)
        TextView boyTxt;
        @BindView(R.id.boy_check_box)
        CheckBox boyCheckBox;
        @BindView(R.id.gril_txt)
        TextView grilTxt;
        @BindView(R.id.gril_check_box)
        CheckBox grilCheckBox;
        @BindView(R.id.sex_layout)
        LinearLayout sexLayout;
        @BindView(R.id.next_txt)
        TextView nextTxt;
        @BindView(R.id.next_layout)
        RelativeLayout nextLayout;
        @BindView(R.id.name_layout)
        LinearLayout nameLayout;

        ViewHolderOne(View view) {
            ButterKnife.bind(this, view);
            timeTxt.setText("" + dateText);
            nameEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit re-checks whether next may be shown.
                    updateNextButton();
                }

            });

            boyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a check changes sex; an uncheck just re-evaluates the button. For
                    // example, with boy checked, checking gril sets sex to 2 and unchecks boy.
                    // Boy's listener then fires with b false and only re-checks the button.
                    if (b) {
                        sex = 1;
                        boyTxt.setTextColor(Color.parseColor("#00D8F3"));
                        grilCheckBox.setChecked(false);
                        grilTxt.setTextColor(Color.parseColor("#076173"));
                    }
                    updateNextButton();
                }
            });
            grilCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        sex = 2;
                        grilTxt.setTextColor(Color.parseColor("#00D8F3"));
                        boyCheckBox.setChecked(false);
                        boyTxt.setTextColor(Color.parseColor("#076173"));
                    }
                    updateNextButton();
                }
            });
        }

        @OnClick({R.id.next_txt, R.id.next_layout})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.next_txt:
                case R.id.next_layout:
                    // The name is trimmed here by the same rule updateNextButton uses, so userName
                    // cannot be blank when page two prepends it.
                    userName = nameEdt.getText().toString().trim();
                    // Moving to page 1 fires onPageSelected, which builds the type list.
                    viewPager.setCurrentItem(1, true);
                    break;
            }
        }

        private void updateNextButton() {
            // Next stays hidden unless the trimmed name is non-empty and one box is checked. A
            // name of only spaces, for example, keeps it hidden.
            if (TextUtils.isEmpty(nameEdt.getText().toString().trim()) || !(boyCheckBox.isChecked() || grilCheckBox.isChecked())) {
                nextLayout.setVisibility(View.GONE);
            } else {
                nextLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Page two holds the notice text and the game-type list. Its next button appears after an item
     * is picked.
     */
    class ViewHolderTwo {
        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.welcome_txt)
        TextView welcomeTxt;
        @BindView(R.id.notice_txt)
        TextView noticeTxt;
        @BindView(R.id.next_txt)
        TextView nextTxt;
        @BindView(R.id.anim_img)
        GuideNextAnim animImg;
        @BindView(R.id.next_layout)
        RelativeLayout nextLayout;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        ViewHolderTwo(View view) {
            ButterKnife.bind(this, view);
            timeTxt.setText("" + dateText);
        }

        @OnClick({R.id.next_txt, R.id.next_layout})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.next_txt:
                case R.id.next_layout:
                    // Switching to page 2 runs showSelectedType from onPageSelected. Message 8
                    // then arrives 100 ms later and spends its first tick idle, so the '*' is
                    // already filled when printing begins.
                    viewPager.setCurrentItem(2, true);
                    handler.sendEmptyMessageDelayed(8, 100);
                    break;
            }
        }

    }

    /**
     * Page three shows the chosen type's big image and prints two lines. It then reveals next,
     * which saves the data and closes the guide.
     */
    class ViewHolderThree {
        @BindView(R.id.reuler_img)
        ImageView reulerImg;
        @BindView(R.id.time_txt)
        TextView timeTxt;
        @BindView(R.id.txt1)
        TextView txt1;
        @BindView(R.id.txt2)
        TextView txt2;
        @BindView(R.id.next_txt)
        TextView nextTxt;
        @BindView(R.id.anim_img)
        GuideNextAnim animImg;
        @BindView(R.id.next_layout)
        RelativeLayout nextLayout;
        @BindView(R.id.bg_img)
        ImageView bgImg;

        ViewHolderThree(View view) {
            ButterKnife.bind(this, view);
            timeTxt.setText("" + dateText);
        }

        @OnClick({R.id.next_txt, R.id.next_layout})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.next_txt:
                case R.id.next_layout:
                    //保存用户输入信息
                    selectedBean.setUsername("" + userName);
                    // The user's name and sex are copied into the bean here, so the JSON built
                    // below carries them.
                    selectedBean.setSex(sex);

                    // commit writes synchronously, so the type name, type and sex are stored
                    // before saveUserData is called.
                    PreferencesHelper.getUserPreferences(activity).edit()
                            .putString("guide_user_data_name", selectedBean.getTypeName())
                            .putInt("guide_user_data_type", selectedBean.getType())
                            .putInt("guide_user_data_sex", selectedBean.getSex())
                            .commit();

                    // fastjson turns the bean into a string. org.json then parses that string, so
                    // the presenter receives a JSONObject.
                    final String jsonData = JSON.toJSONString(selectedBean);

                    try {
                        JSONObject data = new JSONObject(jsonData);

                        presenter.saveUserData(data, new NewUserGuidePresenter.SaveUserCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // On failure, the "NO" flag and the full JSON are kept in
                                // preferences, so the data outlives this activity.
                                if (!result) {
                                    PreferencesHelper.getUserPreferences(activity).edit()
                                            .putString("guide_user_data_save_flag", "NO")
                                            .putString("guide_user_data_save", jsonData)
                                            .commit();
                                }
                                // The activity returns the result and finishes whether or not the
                                // save worked. Only a JSONException above keeps it open, because
                                // then the presenter is never called.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

    }

    /**
     * The body is empty and never calls super, so a back press does not close the guide.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Created in onResume, started and paused by the typewriter stages, and released in onDestroy.
     */
    MediaPlayer mediaPlayer;

    private void startMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void pauseMusic() {
        // Pausing happens only while the player is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player only if it is playing, then releases it. Setting it to null afterwards
        // makes startMusic and pauseMusic do nothing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The stage machine runs on the main thread, and msg.what is the stage number. Stages 1 to 4,
     * 8 and 9 type out a text, while 5, 6 and 10 only reveal views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    charIndex++;
                    // Stage 1 does not start the sound here. The post in initPages does that.
                    if (charIndex == 0) {
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else if (charIndex <= welcomeText.length()) {
                        // substring(0, charIndex) with charIndex from 1 up to the length shows one
                        // more character each tick; equality shows the whole text.
                        String showTxt = welcomeText.substring(0, charIndex);
                        holderOne.txt1.setText(showTxt);
                        handler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        // charIndex is reset before posting, so the next stage starts from -1.
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(2, 500);
                    }
                    break;
                case 2:
                    charIndex++;
                    if (charIndex == 0) {
                        startMusic();
                        handler.sendEmptyMessageDelayed(2, 100);
                    } else if (charIndex <= introText.length()) {
                        String showTxt = introText.substring(0, charIndex);
                        holderOne.txt2.setText(showTxt);
                        handler.sendEmptyMessageDelayed(2, 100);
                    } else {
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(3, 500);
                    }
                    break;
                case 3:
                    charIndex++;
                    if (charIndex == 0) {
                        startMusic();
                        handler.sendEmptyMessageDelayed(3, 100);
                    } else if (charIndex <= bingoText.length()) {
                        // Trace for "Bingo!" (6 characters): index 0 waits 100 ms, and indexes 1
                        // to 6 show "B" through "Bingo!". Index 7 then resets the counter, pauses
                        // the sound and posts stage 4 after 500 ms.
                        String showTxt = bingoText.substring(0, charIndex);
                        holderOne.txt3.setText(showTxt);
                        handler.sendEmptyMessageDelayed(3, 100);
                    } else {
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(4, 500);
                    }
                    break;
                case 4:
                    charIndex++;
                    if (charIndex == 0) {
                        // At index 0, stage 4 also swaps lines: txt2 and txt3 hide and txt4 takes
                        // their place.
                        holderOne.txt2.setVisibility(View.GONE);
                        holderOne.txt3.setVisibility(View.GONE);
                        holderOne.txt4.setVisibility(View.VISIBLE);
                        startMusic();
                        handler.sendEmptyMessageDelayed(4, 100);
                    } else if (charIndex <= askNameText.length()) {
                        String showTxt = askNameText.substring(0, charIndex);
                        holderOne.txt4.setText(showTxt);
                        handler.sendEmptyMessageDelayed(4, 100);
                    } else {
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(5, 500);
                    }
                    break;
                case 5:
                    // The name field appears first and the sex choice 200 ms later. Page one's
                    // chain ends at stage 6 with charIndex at -1, ready for stage 8.
                    holderOne.nameLayout.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(6, 200);
                    break;
                case 6:
                    holderOne.sexLayout.setVisibility(View.VISIBLE);
                    break;

                // This stage is started by page two's next tap, not by an earlier stage.
                case 8:
                    charIndex++;
                    if (charIndex == 0) {
                        startMusic();
                        handler.sendEmptyMessageDelayed(8, 100);
                    } else if (charIndex <= chooseTypeText.length()) {
                        String showTxt = chooseTypeText.substring(0, charIndex);
                        holderThree.txt1.setText(showTxt);
                        handler.sendEmptyMessageDelayed(8, 100);
                    } else {
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(9, 500);
                    }
                    break;
                case 9:
                    charIndex++;
                    if (charIndex == 0) {
                        startMusic();
                        handler.sendEmptyMessageDelayed(9, 100);
                    } else if (charIndex <= readyText.length()) {
                        String showTxt = readyText.substring(0, charIndex);
                        holderThree.txt2.setText(showTxt);
                        handler.sendEmptyMessageDelayed(9, 100);
                    } else {
                        charIndex = -1;
                        pauseMusic();
                        handler.sendEmptyMessageDelayed(10, 500);
                    }
                    break;
                case 10:
                    // This is the last step of the chain: page three's next appears only after
                    // both lines are typed.
                    holderThree.nextLayout.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };


    /**
     * Builds eight fixed types, each with an id from 1 to 8, a name and three image resources. A
     * new list is built on every call.
     */
    private List<NewUserDataBean> buildTypeList() {
        List<NewUserDataBean> list = new ArrayList<>();
        list.add(new NewUserDataBean(1, "热门电竞",
                R.mipmap.guide_type_rmdj,
                R.mipmap.guide_type_rmdj_recycler_big,
                R.mipmap.guide_type_rmdj_big));
        list.add(new NewUserDataBean(2, "单机巨作",
                R.mipmap.guide_type_djjz,
                R.mipmap.guide_type_djjz_recycler_big,
                R.mipmap.guide_type_djjz_big));
        list.add(new NewUserDataBean(3, "轻度文艺",
                R.mipmap.guide_type_qdwy,
                R.mipmap.guide_type_qdwy_recycler_big,
                R.mipmap.guide_type_qdwy_big));
        list.add(new NewUserDataBean(4, "精良日系",
                R.mipmap.guide_type_jlrx,
                R.mipmap.guide_type_jlrx_recycler_big,
                R.mipmap.guide_type_jlrx_big));
        list.add(new NewUserDataBean(5, "国风武侠",
                R.mipmap.guide_type_xxgf,
                R.mipmap.guide_type_xxgf_recycler_big,
                R.mipmap.guide_type_xxgf_big));
        list.add(new NewUserDataBean(6, "策略卡牌",
                R.mipmap.guide_type_zlkp,
                R.mipmap.guide_type_zlkp_recycler_big,
                R.mipmap.guide_type_zlkp_big));
        list.add(new NewUserDataBean(7, "恐怖猎奇",
                R.mipmap.guide_type_kblq,
                R.mipmap.guide_type_kblq_recycler_big,
                R.mipmap.guide_type_kblq_big));
        list.add(new NewUserDataBean(8, "其他角色",
                R.mipmap.guide_type_qtjs,
                R.mipmap.guide_type_qtjs_recycler_big,
                R.mipmap.guide_type_qtjs_big));
        return list;
    }

    private void setupTypeList() {
        // Prefixes the name to noticeTxt's current text and colors only the name. For example,
        // userName "Ann" colors characters 0 to 3.
        String text = userName + holderTwo.noticeTxt.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FDEE07")),
                0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holderTwo.noticeTxt.setText(builder);

        List<NewUserDataBean> typeDataList = buildTypeList();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(false);
        holderTwo.recyclerView.setHasFixedSize(false);
        holderTwo.recyclerView.setLayoutManager(manager);
        // The callback stores the pick and reveals next, so page two cannot advance until an item
        // is chosen.
        adapter = new RecyclerViewAdapter(activity, typeDataList, new RecyclerViewAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(NewUserDataBean dataBean) {
                selectedBean = dataBean;
                holderTwo.nextLayout.setVisibility(View.VISIBLE);
            }
        });
        holderTwo.recyclerView.setAdapter(adapter);
    }

    private void showSelectedType() {
        // In the shown flow, page two's next appears only after a pick, so selectedBean is set by
        // the time page three is selected.
        if (selectedBean != null) {
            holderThree.bgImg.setImageResource(selectedBean.getImgBigest());

            // replace swaps every '*' for the type name, so after the first call no placeholder
            // remains.
            chooseTypeText = chooseTypeText.replace("*", selectedBean.getTypeName());

        }
    }


}
