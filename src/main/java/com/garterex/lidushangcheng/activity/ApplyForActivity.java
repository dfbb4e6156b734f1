/*
 * Shows an application-conditions screen whose header image, title and body image are chosen by a
 * "type" code from the launching intent, then forwards the user to the matching application form.
 * setContentView inflates the layout and reads the "type" and "status" extras into fields.
 * initView switches on type to pick and size the images, wires two agreement links that open a web
 * view, and ties a checkbox to the shared isCheck flag. onClick handles the submit button: it
 * proceeds only while isCheck is true and picks the next activity from type. Each image height is
 * derived from the screen width so the picture keeps its aspect ratio.
 */
package com.garterex.lidushangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garterex.lidushangcheng.R;
import com.garterex.lidushangcheng.base.BaseActivity;

public class ApplyForActivity extends BaseActivity implements View.OnClickListener {
    /**
     * type is a string code matched against "0", "1" and "4" to "8" in the switches below and
     * passed on to the next screen; both fields are filled from intent extras in setContentView.
     */
    private String type, status;
    /**
     * Starts true, so the submit button works until the checkbox listener first reports a change;
     * that listener is the only writer.
     */
    private boolean isCheck = true;
    /**
     * Kept so the anonymous listeners below can build intents, since inside them `this` refers to
     * the listener, not the activity.
     */
    private Context mContext;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_applyfor);
        mContext = this;
        // 接收参数
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; initView switches on type, so it
        // must already be set when initView runs.
        type = intent.getStringExtra("type");
        status = intent.getStringExtra("status");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("申请条件");

        final ImageView img = (ImageView) findViewById(R.id.apply_img);
        ImageView img1 = (ImageView) findViewById(R.id.apply_img2);
        final Button button = (Button) findViewById(R.id.apply_button);
        CheckBox checkBox = (CheckBox) findViewById(R.id.apply_check);
        TextView textView = (TextView) findViewById(R.id.apply_title);
        TextView xieyi1 = (TextView) findViewById(R.id.apply_text1);
        TextView xieyi2 = (TextView) findViewById(R.id.apply_text2);

        // This agreement link opens the same help page whatever the type.
        xieyi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                intent.putExtra("url", "https://m.mall.example/buyer/help/009.html");
                startActivity(intent);
            }
        });

        xieyi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GeneralWebviewActivity.class);
                // Picks the agreement page for the current type; a code with no case here, such as
                // "2", starts nothing and the tap is ignored.
                switch (type) {
                    case "0":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/030.html");
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/026.html");
                        startActivity(intent);
                        break;
                    case "4":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/031.html");
                        startActivity(intent);
                        break;
                    case "5":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/028.html");
                        startActivity(intent);
                        break;
                    case "6":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/029.html");
                        startActivity(intent);
                        break;
                    case "7":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/027.html");
                        startActivity(intent);
                        break;
                    case "8":
                        intent.putExtra("url", "https://m.mall.example/buyer/help/025.html");
                        startActivity(intent);
                        break;
                }
            }
        });
        // Screen width in pixels, used as the target width for both images so their heights can be
        // scaled to match.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();

        // Each case follows the same pattern: a shared header image (applyfors for "0", "6", "7",
        // "8"; applyforz for "1", "4", "5"), a type-specific title, and a type-specific body
        // image. A type outside these seven leaves the title and image sizes as the layout defines
        // them.
        switch (type) {
            case "0":
                // Decoded only to read its pixel size; the view loads the same resource again
                // below.
                Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.applyfors);
                int imgBitmapWidth = imgBitmap.getWidth();
                int imgBitmapHeight = imgBitmap.getHeight();
                // Integer arithmetic multiplies before dividing to keep precision, e.g. width 1080
                // with a 750x1001 bitmap gives 1080*1001 = 1081080, then /750 = 1441 (fraction
                // dropped).
                int imgHeight = width * imgBitmapHeight / imgBitmapWidth;
                // The existing params are changed and set back, because setLayoutParams is what
                // makes the view request a new layout with the new height.
                ViewGroup.LayoutParams imgParams = img.getLayoutParams();
                imgParams.height = imgHeight;
                img.setLayoutParams(imgParams);
                // The header is set as a background, which is drawn stretched to the view's
                // bounds, so the computed height is what keeps its proportions.
                img.setBackgroundResource(R.mipmap.applyfors);

                textView.setText("商家介绍及申请条件");
                // The body image is sized with the same width-to-height formula as the header,
                // using its own bitmap's dimensions.
                Bitmap img1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_shangjia);
                int img1BitmapWidth = img1Bitmap.getWidth();
                int img1BitmapHeight = img1Bitmap.getHeight();
                int img1Height = width * img1BitmapHeight / img1BitmapWidth;
                ViewGroup.LayoutParams img1Params = img1.getLayoutParams();
                img1Params.height = img1Height;
                img1.setLayoutParams(img1Params);
                // Unlike the header, the body picture is set as the view's image content rather
                // than its background.
                img1.setImageResource(R.mipmap.apply_shangjia);
                break;
            case "1":
                // Same header bitmap as cases "4" and "5"; only the title and body image differ
                // between them.
                Bitmap imgBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyforz);
                int imgBitmap1Width = imgBitmap1.getWidth();
                int imgBitmap1Height = imgBitmap1.getHeight();
                int imgHeight1 = width * imgBitmap1Height / imgBitmap1Width;
                ViewGroup.LayoutParams imgParams1 = img.getLayoutParams();
                imgParams1.height = imgHeight1;
                img.setLayoutParams(imgParams1);
                img.setBackgroundResource(R.mipmap.applyforz);

                textView.setText("创客介绍及申请条件");
                Bitmap img1Bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_chuangke);
                int img1Bitmap1Width = img1Bitmap1.getWidth();
                int img1Bitmap1Height = img1Bitmap1.getHeight();
                int img1Height1 = width * img1Bitmap1Height / img1Bitmap1Width;
                ViewGroup.LayoutParams img1Params1 = img1.getLayoutParams();
                img1Params1.height = img1Height1;
                img1.setLayoutParams(img1Params1);
                img1.setImageResource(R.mipmap.apply_chuangke);
                break;
            case "4":
                Bitmap imgBitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyforz);
                int imgBitmap4Width = imgBitmap4.getWidth();
                int imgBitmap4Height = imgBitmap4.getHeight();
                int imgHeight4 = width * imgBitmap4Height / imgBitmap4Width;
                ViewGroup.LayoutParams imgParams4 = img.getLayoutParams();
                imgParams4.height = imgHeight4;
                img.setLayoutParams(imgParams4);
                img.setBackgroundResource(R.mipmap.applyforz);

                textView.setText("网红介绍及申请条件");
                Bitmap img1Bitmap4 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_wanghong);
                int img1Bitmap4Width = img1Bitmap4.getWidth();
                int img1Bitmap4Height = img1Bitmap4.getHeight();
                int img1Height4 = width * img1Bitmap4Height / img1Bitmap4Width;
                ViewGroup.LayoutParams img1Params4 = img1.getLayoutParams();
                img1Params4.height = img1Height4;
                img1.setLayoutParams(img1Params4);
                img1.setImageResource(R.mipmap.apply_wanghong);
                break;
            case "5":
                Bitmap imgBitmap5 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyforz);
                int imgBitmap5Width = imgBitmap5.getWidth();
                int imgBitmap5Height = imgBitmap5.getHeight();
                int imgHeight5 = width * imgBitmap5Height / imgBitmap5Width;
                ViewGroup.LayoutParams imgParams5 = img.getLayoutParams();
                imgParams5.height = imgHeight5;
                img.setLayoutParams(imgParams5);
                img.setBackgroundResource(R.mipmap.applyforz);

                textView.setText("明星介绍及申请条件");
                Bitmap img1Bitmap5 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_mingxing);
                int img1Bitmap5Width = img1Bitmap5.getWidth();
                int img1Bitmap5Height = img1Bitmap5.getHeight();
                int img1Height5 = width * img1Bitmap5Height / img1Bitmap5Width;
                ViewGroup.LayoutParams img1Params5 = img1.getLayoutParams();
                img1Params5.height = img1Height5;
                img1.setLayoutParams(img1Params5);
                img1.setImageResource(R.mipmap.apply_mingxing);
                break;
            case "6":
                // Same header bitmap as cases "0", "7" and "8".
                Bitmap imgBitmap6 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyfors);
                int imgBitmap6Width = imgBitmap6.getWidth();
                int imgBitmap6Height = imgBitmap6.getHeight();
                int imgHeight6 = width * imgBitmap6Height / imgBitmap6Width;
                ViewGroup.LayoutParams imgParams6 = img.getLayoutParams();
                imgParams6.height = imgHeight6;
                img.setLayoutParams(imgParams6);
                img.setBackgroundResource(R.mipmap.applyfors);

                textView.setText("企业介绍及申请条件");
                Bitmap img1Bitmap6 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_qiye);
                int img1Bitmap6Width = img1Bitmap6.getWidth();
                int img1Bitmap6Height = img1Bitmap6.getHeight();
                int img1Height6 = width * img1Bitmap6Height / img1Bitmap6Width;
                ViewGroup.LayoutParams img1Params6 = img1.getLayoutParams();
                img1Params6.height = img1Height6;
                img1.setLayoutParams(img1Params6);
                img1.setImageResource(R.mipmap.apply_qiye);
                break;
            case "7":
                Bitmap imgBitmap7 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyfors);
                int imgBitmap7Width = imgBitmap7.getWidth();
                int imgBitmap7Height = imgBitmap7.getHeight();
                int imgHeight7 = width * imgBitmap7Height / imgBitmap7Width;
                ViewGroup.LayoutParams imgParams7 = img.getLayoutParams();
                imgParams7.height = imgHeight7;
                img.setLayoutParams(imgParams7);
                img.setBackgroundResource(R.mipmap.applyfors);

                textView.setText("联合创始人介绍及申请条件");
                Bitmap img1Bitmap7 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_lianhe);
                int img1Bitmap7Width = img1Bitmap7.getWidth();
                int img1Bitmap7Height = img1Bitmap7.getHeight();
                int img1Height7 = width * img1Bitmap7Height / img1Bitmap7Width;
                ViewGroup.LayoutParams img1Params7 = img1.getLayoutParams();
                img1Params7.height = img1Height7;
                img1.setLayoutParams(img1Params7);
                img1.setImageResource(R.mipmap.apply_lianhe);
                break;
            case "8":
                Bitmap imgBitmap8 = BitmapFactory.decodeResource(getResources(), R.mipmap.applyfors);
                int imgBitmap8Width = imgBitmap8.getWidth();
                int imgBitmap8Height = imgBitmap8.getHeight();
                int imgHeight8 = width * imgBitmap8Height / imgBitmap8Width;
                ViewGroup.LayoutParams imgParams8 = img.getLayoutParams();
                imgParams8.height = imgHeight8;
                img.setLayoutParams(imgParams8);
                img.setBackgroundResource(R.mipmap.applyfors);

                textView.setText("城市合伙人介绍及申请条件");
                Bitmap img1Bitmap8 = BitmapFactory.decodeResource(getResources(), R.mipmap.apply_chengshi);
                int img1Bitmap8Width = img1Bitmap8.getWidth();
                int img1Bitmap8Height = img1Bitmap8.getHeight();
                int img1Height8 = width * img1Bitmap8Height / img1Bitmap8Width;
                ViewGroup.LayoutParams img1Params8 = img1.getLayoutParams();
                img1Params8.height = img1Height8;
                img1.setLayoutParams(img1Params8);
                img1.setImageResource(R.mipmap.apply_chengshi);
                break;
        }
        // The activity itself handles the submit tap; onClick dispatches on the view id.
        button.setOnClickListener(this);
        // Keeps isCheck in step with the checkbox so onClick can decide without holding a
        // reference to the checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Only the button's background changes here; the button stays clickable, and
                // unchecked taps are ignored by the isCheck test in onClick.
                if (isChecked) {
                    button.setBackgroundResource(R.drawable.appraise_button_shape);
                } else {
                    button.setBackgroundResource(R.drawable.gray_button_shape);
                }
            }
        });
    }

    //返回键
    public void back(View v) {
        // Closes this screen and returns to the one below it in the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the apply button is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.apply_button:
                // When the agreement box is unchecked the tap does nothing, with no message shown.
                if (isCheck) {
                    // Types "0" and "6" go to the shop form; every other code, including ones
                    // without a case in initView, goes to the data form.
                    if ("0".equals(type) || "6".equals(type)) {
                        Intent intent = new Intent(mContext, ApplyShopActivity.class);
                        // The type is forwarded unchanged so the next form knows which kind of
                        // application it handles.
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ApplyDataActivity.class);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
