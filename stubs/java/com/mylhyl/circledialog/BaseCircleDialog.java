/*
 * Stand-in for the CircleDialog library (com.mylhyl:circledialog, not served here): the
 * DialogFragment that CircleDialog.Builder.show() adds. It draws the title, text, body view and
 * buttons (a button calls its listener, then closes the dialog), or a popup list placed beside its
 * anchor view whose item click calls the listener.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mylhyl.circledialog.params.PopupParams;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {
    /** Null when the system recreated the fragment: the dialog then closes. */
    CircleDialog.Builder builder;
    private View content;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder != null) {
            setCancelable(builder.dialogParams.cancelable);
            dialog.setCanceledOnTouchOutside(builder.dialogParams.canceledOnTouchOutside);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (builder == null) return null;
        Context context = requireContext();
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.dialogParams.backgroundColor);
        background.setCornerRadius(dp(builder.dialogParams.radius));
        content = builder.popupAnchor != null ? popup(context, background) : dialog(context, background);
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        if (!builder.dialogParams.isDimEnabled) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float width = builder.dialogParams.width;
        attributes.width = width > 0 && width <= 1 ? (int) (metrics.widthPixels * width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.alpha = builder.dialogParams.alpha;
        if (builder.popupAnchor != null) {
            placeBesideAnchor(window, attributes, metrics);
        } else {
            attributes.gravity = builder.dialogParams.gravity;
            attributes.y = builder.dialogParams.yOff;
        }
        window.setAttributes(attributes);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.dismissListener != null) builder.dismissListener.onDismiss(dialog);
    }

    private View dialog(Context context, GradientDrawable background) {
        final int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * builder.maxHeight);
        LinearLayout root = new LinearLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                if (maxHeight > 0) {
                    int size = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                            ? maxHeight : Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
                    heightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);
        if (builder.title != null && !builder.title.isEmpty()) {
            root.addView(label(context, builder.title, builder.titleParams.padding, builder.titleParams.textSize,
                    builder.titleParams.textColor, builder.titleParams.styleText));
        }
        if (builder.text != null && !builder.text.isEmpty()) {
            // textParams.textSize is not read: the text is always 15sp here, while the library
            // draws it at textParams.textSize.
            root.addView(label(context, builder.text, builder.textParams.padding, 15,
                    builder.textParams.textColor, builder.textParams.styleText));
        }
        if (builder.bodyView != null) {
            if (builder.bodyView.getParent() instanceof ViewGroup) ((ViewGroup) builder.bodyView.getParent()).removeView(builder.bodyView);
            root.addView(builder.bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (builder.bodyListener != null) builder.bodyListener.onCreateBodyView(builder.bodyView);
        }
        if (builder.negative != null || builder.positive != null) {
            root.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            if (builder.negative != null) {
                buttons.addView(button(context, builder.negative, builder.negativeParams.textColor, builder.negativeListener));
            }
            if (builder.negative != null && builder.positive != null) {
                buttons.addView(line(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (builder.positive != null) {
                buttons.addView(button(context, builder.positive, builder.positiveParams.textColor, builder.positiveListener));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dp(48)));
        }
        return root;
    }

    private TextView label(Context context, String text, int[] padding, int textSize, int textColor, int style) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(textColor);
        view.setTypeface(null, style);
        if (padding != null && padding.length == 4) {
            view.setPadding((int) dp(padding[0]), (int) dp(padding[1]), (int) dp(padding[2]), (int) dp(padding[3]));
        }
        return view;
    }

    private TextView button(Context context, String text, int textColor, final View.OnClickListener listener) {
        TextView view = label(context, text, null, 16, textColor, 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismissAllowingStateLoss();
        });
        return view;
    }

    private View line(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFFE5E5E5);
        return view;
    }

    private View popup(Context context, GradientDrawable background) {
        final PopupParams params = builder.popupParams;
        RecyclerView list = new RecyclerView(context);
        list.setBackground(background);
        list.setLayoutManager(params.layoutManager != null ? params.layoutManager : new LinearLayoutManager(context));
        list.setAdapter(params.adapterRv != null ? params.adapterRv : new ItemsAdapter(items(params.items)));
        list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
                boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
                if (horizontal) outRect.right = params.dividerHeight;
                else outRect.bottom = params.dividerHeight;
            }
        });
        if (!params.triangleShow) return list;
        boolean right = builder.popupGravity == PopupParams.TRIANGLE_RIGHT_CENTER;
        int[] size = params.triangleSize != null && params.triangleSize.length == 2 ? params.triangleSize : new int[]{16, 8};
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(right ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        View triangle = new Triangle(context, builder.dialogParams.backgroundColor, right);
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams((int) dp(size[0]), (int) dp(size[1]));
        if (right) {
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(triangle, triangleParams);
        } else {
            root.addView(triangle, triangleParams);
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    /** Below the anchor, centred on it (TRIANGLE_TOP_CENTER), or left of it, centred on its middle (TRIANGLE_RIGHT_CENTER). */
    private void placeBesideAnchor(Window window, WindowManager.LayoutParams attributes, DisplayMetrics metrics) {
        View anchor = builder.popupAnchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        attributes.gravity = Gravity.TOP | Gravity.START;
        if (builder.popupGravity == PopupParams.TRIANGLE_RIGHT_CENTER) {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            attributes.x = Math.max(0, location[0] - content.getMeasuredWidth());
            attributes.y = location[1] + anchor.getHeight() / 2 - content.getMeasuredHeight() / 2;
        } else {
            int width = attributes.width > 0 ? attributes.width : metrics.widthPixels;
            attributes.x = Math.max(0, Math.min(metrics.widthPixels - width, location[0] + anchor.getWidth() / 2 - width / 2));
            attributes.y = location[1] + anchor.getHeight();
        }
    }

    private static List<?> items(Object items) {
        if (items instanceof List) return (List<?>) items;
        if (items instanceof Object[]) return Arrays.asList((Object[]) items);
        return Collections.emptyList();
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The plain text list of the popup when the caller gives no adapter. */
    private class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<?> items;

        ItemsAdapter(List<?> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = label(parent.getContext(), "", new int[]{16, 12, 16, 12}, 15, 0xFF333333, 0);
            view.setMinWidth((int) dp(72));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            holder.itemView.setOnClickListener(v -> {
                if (builder.popupListener != null) builder.popupListener.onItemClick(v, holder.getAdapterPosition());
                dismissAllowingStateLoss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** The small triangle that points from the popup to its anchor. */
    private static class Triangle extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean pointsRight;

        Triangle(Context context, int color, boolean pointsRight) {
            super(context);
            this.pointsRight = pointsRight;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            Path path = new Path();
            if (pointsRight) {
                path.moveTo(0, 0);
                path.lineTo(w, h / 2f);
                path.lineTo(0, h);
            } else {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
