/*
 * Finds an ad layout's parts inside a container by the ids in ViewParams and records each part it
 * finds. create casts each lookup to its expected widget type. It adds every non-null title, body,
 * call-to-action, icon and media view to views in that order, and stores a Binding in bindings
 * under that view's id. Any missing input or failing cast gives the shared EMPTY holder instead.
 */
package app.state;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

import app.camera.ui.StringHelper;

import app.startup.tasks.ViewParams;

public class AdViewHolder {

    // Empty view holder to be used when the final views should not be bound
    public static AdViewHolder EMPTY;

    static {
        StringHelper.transform("");
        EMPTY = new AdViewHolder();
    }

    public static class Binding {
        public Binding(AssetType type, View view, int id) { }
    }
    /**
     * Filled only by create, in the order title, body, call-to-action, icon, media, skipping parts
     * not found.
     */
    public List<View> views = new ArrayList<>();
    /**
     * Keyed by view id, so if two parts share an id the later put replaces the earlier while views
     * still lists both. For example, titleId equal to bodyId leaves one BODY entry and two list
     * items.
     */
    public HashMap bindings = new HashMap<>();
    public ViewGroup container;
    public TextView title;
    public TextView body;
    public TextView callToAction;
    public ImageView icon;
    public ViewGroup choicesContainer;
    public NativeMediaView mediaView;
    public Bitmap placeholder;
    public View closeButton;
    @NonNull
    public static AdViewHolder create(@NonNull ViewGroup container, @NonNull ViewParams viewParams) {
        final AdViewHolder holder = new AdViewHolder();
        holder.container = container;
        // A null container or null params returns EMPTY, discarding the holder just built.
        if (container == null || viewParams == null) return EMPTY;
        try {
            boolean closeEnabled = viewParams.closeEnabled,
                    autoStart = viewParams.autoStart;
            // findViewById gives null for an id not in the tree, which the null checks below skip;
            // a view of the wrong class throws ClassCastException here.
            holder.title = (TextView) container.findViewById(viewParams.titleId);
            holder.body = (TextView) container.findViewById(viewParams.bodyId);
            holder.callToAction = (TextView) container.findViewById(viewParams.ctaId);
            holder.icon = (ImageView) container.findViewById(viewParams.iconId);
            holder.choicesContainer = (ViewGroup) container.findViewById(viewParams.choicesId);
            String placeHolder = viewParams.title;
            holder.mediaView = (NativeMediaView) container.findViewById(viewParams.mediaId);
            holder.placeholder = viewParams.placeholder;
            int layoutId = viewParams.layoutId;
            int rootId = viewParams.rootId;
            holder.closeButton = container.findViewById(viewParams.closeId);
            if (holder.title != null) {
                holder.getViews().add(holder.title);
                holder.bindings.put(viewParams.titleId,
                        new AdViewHolder.Binding(AssetType.TITLE, holder.title, viewParams.titleId));
            }
            if (holder.body != null) {
                holder.getViews().add(holder.body);
                holder.bindings.put(viewParams.bodyId,
                        new AdViewHolder.Binding(AssetType.BODY, holder.body, viewParams.bodyId));
            }
            if (holder.callToAction != null) {
                holder.getViews().add(holder.callToAction);
                holder.bindings.put(viewParams.ctaId,
                        new AdViewHolder.Binding(AssetType.CTA, holder.callToAction, viewParams.ctaId));
            }
            if (holder.icon != null) {
                holder.getViews().add(holder.icon);
                holder.bindings.put(viewParams.iconId,
                        new AdViewHolder.Binding(AssetType.ICON, holder.icon, viewParams.iconId));
            }
            // The choices container is emptied for fresh content but is not added to views or
            // bindings.
            if (holder.choicesContainer != null) {
                holder.choicesContainer.removeAllViews();
            }
            if (holder.mediaView != null) {
                holder.getViews().add(holder.mediaView);
                holder.bindings.put(viewParams.mediaId,
                        new AdViewHolder.Binding(AssetType.MEDIA, holder.mediaView, viewParams.mediaId));
            }
        } catch (ClassCastException e) {
            // A part of the wrong type abandons the whole holder, not just that part.
            return AdViewHolder.EMPTY;
        } catch (NullPointerException e) {
            return AdViewHolder.EMPTY;
        }
        return holder;
    }
    public List<View> getViews() {
        return views;
    }
}
