/*
 * Draws a row of up to two circular thumbnails, right-aligned and overlapping, plus an oval badge
 * reading +N at the far right when there are more requests than the two shown. setImages and
 * setImagesWithPlaceholder first call recycleBitmaps, which bumps loadGeneration. They then add a
 * decoded placeholder for each accepted request and start a Glide thumbnail load, which swaps the
 * real bitmap into the same slot if no newer call has happened since. draw reads countText and
 * bitmaps, and onMeasure fixes the height at itemSize + 6.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.synofen.xlib.util.BitmapUtils;
import com.synofen.xlib.image.GlideHelper;
import com.renlator.app.presenter.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CImageView extends View {
    /**
     * Bitmaps drawn by draw, one per slot; placeholders are replaced in place when their loads
     * finish.
     */
    private List<Bitmap>bitmaps=new ArrayList<>();
    /**
     * Only the placeholders decoded here; recycleBitmaps recycles these, not the bitmaps delivered
     * by loads.
     */
    private final List<Bitmap> ownBitmaps=new ArrayList<>();
    /**
     * Incremented by each recycleBitmaps call; a load callback applies its result only if the
     * value it captured still matches.
     */
    private int loadGeneration;
    /**
     * Inset in pixels used when placing the count badge.
     */
    int offset=4;
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until a setter has passed its empty-input check; +0 means no badge.
     */
    private String countText;
    Context context;
    Paint paint;
    private int measuredWidth;
    private int defaultWidth;
    /**
     * Diameter of one thumbnail in pixels, 36dp converted in init.
     */
    private int itemSize;

    public CImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Strokes a 3px circle used as the thumbnail border.
     */
    private void drawBorderCircle(Canvas canvas, int radius, int color, float x, float y) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(3);
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * AT_MOST and EXACTLY both give the spec size; UNSPECIFIED gives defaultSize, and onMeasure
     * passes defaultWidth, which this class never assigns, so it is 0.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }


    /**
     * Paints an opaque oval over the bitmap's bounds, then draws the source with SRC_IN so only
     * pixels inside the oval remain; the result is ARGB_4444, and null is returned if creating or
     * drawing fails.
     */
    public Bitmap toCircleBitmap(Bitmap source) {
        Bitmap output=null;
        try {
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setStrokeWidth(5);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas.drawOval(rectF, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);
        }catch (Exception e){
            e.printStackTrace();
        }
        return output;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        try{
            // fix_i becomes 1 when the badge is drawn, shifting every thumbnail one step left so
            // the rightmost slot is left to the badge.
            int fix_i=0;
            // Nothing is drawn until a setter has set countText.
            if(countText==null){
                canvas.drawText("", 0, 0, paint);
                return;
            }
            if(!TextUtils.equals("+0",countText)){
                fix_i=1;
                // The badge oval hugs the right edge, widened by 5px on each side beyond the
                // offset inset.
                Rect dst = new Rect(measuredWidth - itemSize + offset-5, offset+3-5, measuredWidth - offset+5, itemSize - offset+3+5);
                textPaint.setStrokeWidth((float) 3);
                textPaint.setColor(Color.parseColor("#E2ECF3"));
                RectF rec1=new RectF(dst);
                canvas.drawOval(rec1,textPaint);
                textPaint.setColor(Color.parseColor("#252C31"));
                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                // This baseline centers the text vertically in dst: the midpoint of top and
                // bottom, minus the midpoint of the font's top and bottom metrics.
                int baseline = (dst.bottom +dst.top - fontMetrics.bottom - fontMetrics.top) / 2;
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(countText,dst.centerX() , baseline, textPaint);
            }
            if(bitmaps==null||bitmaps.size()==0){
                return;
            }
            int l=bitmaps.size();
            for(int i=0;i<l;i++){
                // At most two thumbnails are drawn.
                if(i>1){
                    return;
                }
                Rect rect=new Rect(0,0,bitmaps.get(i).getWidth(),bitmaps.get(i).getHeight());
                // Slot i+fix_i ends 0.8 × itemSize × (i+fix_i) from the right edge and is itemSize
                // wide, so neighbours overlap by a fifth; with itemSize 100, width 300 and a
                // badge, thumbnail 0 spans 120–220 and thumbnail 1 spans 40–140. Top 3 and bottom
                // itemSize+3 sit inside the itemSize+6 height.
                Rect dst2 = new Rect((int) (measuredWidth - (itemSize + 0.8 * itemSize * (i+fix_i))), 3, (int) (measuredWidth - itemSize * 0.8 * (i+fix_i)), itemSize+3);
                try{
                    canvas.drawBitmap(bitmaps.get(i), rect, dst2, paint);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The border colour is the bitmap's light muted palette colour, or gray when none
                // is found; the palette is generated on every draw.
                Palette mPalette = Palette.from(bitmaps.get(i)).generate();
                int color = mPalette.getLightMutedColor(Color.GRAY);
                drawBorderCircle(canvas, dst2.width()/2, color,dst2.left+(dst2.width()/2),dst2.top+(dst2.height()/2));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public CImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CImageView(Context context) {
        super(context);

        init();
    }

    public void init() {
        itemSize = DensityUtils.dp2px(getContext(),36);
        paint=new Paint();
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    public void recycleBitmaps(){
        // Bumping the generation first makes loads already in flight ignore their results.
        loadGeneration++;
        try{
            // Clears any Glide request attached to this view.
            GlideHelper.clearView(getContext(),this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only placeholders in ownBitmaps are recycled; both lists are emptied afterwards.
        if(bitmaps!=null&&bitmaps.size()>0){
            try{
                int l=bitmaps.size();
                for(int i=0;i<l;i++){
                    for(Bitmap bitmap:ownBitmaps){
                        if(bitmap!=null&&!bitmap.isRecycled()){
                            bitmap.recycle();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            bitmaps.clear();
            ownBitmaps.clear();
        }
    }

    public void setImages(final List<RequestDto>requests, final Context context){
        try{
            this.context=context;
            // Null or empty input returns before recycleBitmaps, so the previous images and
            // countText stay as they were.
            if(requests==null||requests.size()==0){
                postInvalidate();
                return;
            }
            recycleBitmaps();
            postInvalidate();
            countText="+0";
            final int l=requests.size();
            for(int i=0;i<l;i++){
                // Only requests at index 0 and 1 can be shown: entries with an empty or literal
                // null URL are skipped and index 2 ends the loop, so a list whose first two URLs
                // are empty shows no thumbnail. With two or more requests countText becomes
                // +(size-2), so 5 requests give +3; with one it stays +0.
                if(TextUtils.isEmpty(requests.get(i).imageUrl)){
                    //空值
                    continue;
                }
                if(!TextUtils.isEmpty(requests.get(i).imageUrl)&& requests.get(i).imageUrl.equals("null")){
                    continue;
                }
                if(i>1){
                    break;
                }
                if(requests.size()>=2){
                    textPaint.setTextSize(25);
                    countText="+"+(requests.size()-2);
                }
                //先放入占位图
                Bitmap bitmap= BitmapUtils.decodeResource(this.context,R.drawable.empty_pic_head,70,70);
                bitmaps.add(bitmap);
                ownBitmaps.add(bitmap);
                // Each load replaces the placeholder at its own slot; a result from an earlier
                // call, cleared by recycleBitmaps, is ignored.
                final int index=bitmaps.size()-1;
                final int generation=loadGeneration;
                GlideHelper.loadThumbnailBitmap(this.context, requests.get(i).imageUrl, new GlideHelper.BitmapCallback() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(generation==loadGeneration&&index<bitmaps.size()){
                            try{
                                // If the slot cannot be set, the delivered bitmap is recycled
                                // instead.
                                bitmaps.set(index,resource);
                            }catch (Exception e){
                                e.printStackTrace();
                                try{
                                    if(!resource.isRecycled()){
                                        resource.recycle();
                                    }
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }
                            postInvalidate();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
            }
            // Width is one item plus half an item per request: with itemSize 100 and 4 requests,
            // 300; onMeasure replaces this on the next measure pass.
            setMeasuredDimension(requests.size()*(itemSize/2) + itemSize, itemSize + 6);
            postInvalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //isPlaceHolder为true时空地址使用默认头像
    public void setImagesWithPlaceholder(final List<RequestDto>requests, final Context context,boolean isPlaceHolder){
        try{
            this.context=context;
            if(requests==null||requests.size()==0){
                postInvalidate();
                return;
            }
            recycleBitmaps();
            postInvalidate();
            countText="+0";
            final int l=requests.size();
            for(int i=0;i<l;i++){
                // With isPlaceHolder true, empty or literal null URLs are overwritten with a
                // default image URL inside the caller's request objects and loaded like the rest;
                // with false they are skipped as in setImages.
                if(isPlaceHolder){
                    //占位
                    if(TextUtils.isEmpty(requests.get(i).imageUrl)||requests.get(i).imageUrl.equals("null")){
                        requests.get(i).imageUrl= "https://cdn.example/default/empty_pic_head.png";
                    }
                }else{
                    if(TextUtils.isEmpty(requests.get(i).imageUrl)){
                        //空值
                        continue;
                    }
                    if(!TextUtils.isEmpty(requests.get(i).imageUrl)&& requests.get(i).imageUrl.equals("null")){
                        continue;
                    }
                }
                if(i>1){
                    break;
                }
                if(requests.size()>=2){
                    textPaint.setTextSize(25);
                    countText="+"+(requests.size()-2);
                }
                //先放入占位图
                Bitmap bitmap= BitmapUtils.decodeResource(this.context,R.drawable.empty_pic_head,70,70);
                bitmaps.add(bitmap);
                ownBitmaps.add(bitmap);
                final int index=bitmaps.size()-1;
                final int generation=loadGeneration;
                GlideHelper.loadThumbnailBitmap(this.context, requests.get(i).imageUrl, new GlideHelper.BitmapCallback() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if(generation==loadGeneration&&index<bitmaps.size()){
                            try{
                                bitmaps.set(index,resource);
                            }catch (Exception e){
                                e.printStackTrace();
                                try{
                                    if(!resource.isRecycled()){
                                        resource.recycle();
                                    }
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }
                            postInvalidate();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
            }
            setMeasuredDimension(requests.size()*(itemSize/2) + itemSize, itemSize + 6);
            postInvalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(defaultWidth, widthMeasureSpec);
        // Height is itemSize + 6, leaving 3px above and below the thumbnails drawn from top 3.
        setMeasuredDimension(measuredWidth, itemSize + 6);
    }
}
