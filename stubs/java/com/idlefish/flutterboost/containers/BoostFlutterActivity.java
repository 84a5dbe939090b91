/*
 * Stand-in for flutter_boost's BoostFlutterActivity (the Flutter engine's page host, not rebuilt):
 * a plain placeholder screen that shows the Flutter page's url and params. A page opened in pick
 * mode (params "need_selected", as the freight template picker is) lets an id and a name be entered
 * and hands them back with setResult as the Flutter page would: extra "_flutter_result_", a
 * HashMap {pid: Int, name: String}.
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PARAMS = "params";
    private static final String EXTRA_BACKGROUND_MODE = "background_mode";

    public enum BackgroundMode { opaque, transparent }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder();
    }

    public static class NewEngineIntentBuilder {
        private String url = "";
        private HashMap<Object, Object> params = new HashMap<>();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map params) {
            this.params = params == null ? new HashMap<>() : new HashMap<Object, Object>(params);
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode mode) {
            backgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, BoostFlutterActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, params)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background_mode extra is never read, so a transparent page still gets an opaque
        // placeholder window, unlike flutter_boost, which draws a transparent Flutter view.
        Map<?, ?> params = (Map<?, ?>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) params = new HashMap<>();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        TextView url = new TextView(this);
        url.setText("Flutter page: " + getIntent().getStringExtra(EXTRA_URL));
        page.addView(url);
        TextView shownParams = new TextView(this);
        shownParams.setText(params.toString());
        page.addView(shownParams);
        if (params.containsKey("need_selected")) {
            EditText id = new EditText(this);
            id.setHint("pid");
            id.setInputType(InputType.TYPE_CLASS_NUMBER);
            Object selected = params.get("selected_id");
            if (selected != null) id.setText(String.valueOf(selected));
            page.addView(id);
            EditText name = new EditText(this);
            name.setHint("name");
            page.addView(name);
            Button pick = new Button(this);
            pick.setText("确定");
            pick.setOnClickListener(v -> {
                HashMap<String, Object> result = new HashMap<>();
                try {
                    result.put("pid", Integer.parseInt(id.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    id.setError("pid");
                    return;
                }
                result.put("name", name.getText().toString());
                setResult(RESULT_OK, new Intent().putExtra("_flutter_result_", result));
                finish();
            });
            page.addView(pick);
        }
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        page.addView(back);
        setContentView(page);
    }
}
