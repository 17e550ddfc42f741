/*
 * Binds a carousel card by handing the card's materials to a HomeCarouselLayout along with a new
 * HomeGalleryAdapter over the same list. A tap opens the tapped material's link and sends a
 * click-material event. The arc view shows only on the item at position 0. When the material list
 * is null or empty, nothing in the layout is rebound and it keeps what it showed before.
 * setAutoPlay forwards a pause flag to the layout.
 */
package com.renrafen.mall.home.adapter.holder.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.renrafen.mall.baselib.router.AmberRouteBuilder;
import com.renrafen.mall.home.R;
import com.renrafen.mall.home.adapter.home.HomeAdapter;
import com.renrafen.mall.home.adapter.home.HomeGalleryAdapter;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.home.view.home.HomeCarouselLayout;
import com.renrafen.mall.sensors.AnalyticsEventBuilder;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * Carousel card: cycles through the card's materials; the arc view is shown only for the first card.
 */
public class HomeCarouselViewHolder extends BaseVHolder<CardBean, HomeAdapter> {
    /**
     * Looked up once in the constructor and reused on every bind.
     */
    private HomeCarouselLayout carouselLayout;

    public HomeCarouselViewHolder(@NonNull ViewGroup parent, HomeAdapter ada) {
        super(parent.getContext(), parent, R.layout.card_carouse_layout, ada);
        carouselLayout = (HomeCarouselLayout) itemView.findViewById(R.id.carouse_layout);
    }

    @Override
    protected void bindData() {
        // Only the first item in the list shows the arc view.
        setVisibility(R.id.arc_view, position == 0 ? View.VISIBLE : View.GONE);
        final List<CardMaterial> materials = data.materialList;
        if (materials != null && materials.size() > 0) {
            // Called before the new materials and adapter are set, on every bind that has
            // materials.
            carouselLayout.cancelAutoPlay();
            carouselLayout.setMaterials(materials);

            HomeGalleryAdapter adapter = new HomeGalleryAdapter(contextRef.get(), data.materialList);
            adapter.setScale(1.97f);
            carouselLayout.setAdapter(adapter);
            carouselLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    NBSActionInstrumentation.onItemClickEnter(view, pos, this);
                    // the carousel position keeps growing while it loops
                    pos = pos % materials.size();
                    CardMaterial material = materials.get(pos);
                    CardMaterial.CardMaterialContent content = material.content;
                    // The link opens only when the material has content, but the click event is
                    // still sent with a null link.
                    if (content != null) {
                        AmberRouteBuilder.open(content.link).start(contextRef.get());
                    }

                    AnalyticsEventBuilder builder = AnalyticsEventBuilder.forClickMaterial(contextRef.get());
                    builder.putString("page_type", "home_main");
                    builder.putString("card_type", data.type);
                    builder.putString("card_id", data.id);
                    builder.putString("card_position", data.sort);
                    builder.putString("material_id", material.id);
                    builder.putString("material_type", material.type);
                    builder.putString("material_link", content == null ? null : content.link);
                    // material_position carries the card id here, not a material field.
                    builder.putString("material_position", data.id);
                    builder.putInt("material_order", pos);
                    // The name comes from the card's content title, not from the tapped material.
                    builder.putString("material_name", data.content == null ? null : data.content.title);
                    builder.track();
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        }
    }

    /**
     * The flag is forwarded unchanged to setPaused, so passing true pauses.
     */
    public void setAutoPlay(boolean isPause){
        carouselLayout.setPaused(isPause);
    }
}
