/*
 * Shows a fixed array of frame bitmaps in a RecyclerView, inflating each item from a
 * caller-supplied layout that must hold an ImageView with id id_rv_img. Items play the given
 * animation the first time they appear while scrolling forward. A tap sends the adapter position
 * to the listener from setClick, then bounces the thumbnail.
 */
package norromex.girls.jeans.fashion.selfie.photoframes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import norromex.girls.jeans.fashion.selfie.photoframes.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    LayoutInflater layoutInflater;
    private Context context;
    private Bitmap[] images;
    private int layout;
    private int anim;
    private boolean isVertical;
    /**
     * Furthest position animated so far. The initial -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    public OnClickListener onClickListener;

    public FrameAdapter(Context context, Bitmap[] images, int layout, int anim) {
        this.context = context;
        this.images = images;
        layoutInflater = LayoutInflater.from(context);
        this.layout = layout;
        this.anim = anim;
    }


    /**
     * Passing null keeps whatever listener was set before.
     */
    public void setClick(OnClickListener listener) {
        if (listener != null)
            onClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still applies the layout's params.
        return new Holder(layoutInflater.inflate(layout, parent, false));
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.imageView.setImageBitmap(images[position]);



        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed by the array length given to the constructor.
        return this.images.length;
    }

    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Items animate only when bound beyond the previous mark. With 0 to 4 already bound,
        // rebinding 2 skips the animation, while binding 5 plays it and sets the mark to 5.
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(this.context, anim));
            lastPosition = position;
        }

    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_rv_img);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition is evaluated on each tap, so the reported index follows the
            // holder's current binding.
            onClickListener.onClickFrame(getAdapterPosition());
            imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
        }
    }

    public interface OnClickListener {
        void onClickFrame(int position);
    }

}
