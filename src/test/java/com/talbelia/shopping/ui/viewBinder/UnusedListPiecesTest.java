/*
 * Checks list pieces no screen uses yet by showing each in a one-row RecyclerView inside a bare
 * Robolectric activity and reading back the bound row. The list helper makes each new list the
 * activity's content view, replacing the one before. The last checks need no list and compare
 * DateCategory's formatted labels with the app's strings.
 */
package com.talbelia.shopping.ui.viewBinder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;
import com.shopping.actioncamera.ui.cameraAlbum.DateCategory;
import com.shopping.serviceApi.GoodsItemBean;
import com.talbelia.shopping.R;
import com.talbelia.shopping.ShopHarness;
import com.talbelia.shopping.ui.model.CategoryModel;
import com.talbelia.shopping.ui.productDetail.ShopDetailPictureAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** List pieces no screen uses yet, each bound to its layout in a list. */
public class UnusedListPiecesTest extends ShopHarness {

    /**
     * Built with setup(), so the activity is created, started and resumed before any view goes
     * into it. JUnit builds a fresh test instance, and so a fresh activity, for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A RecyclerView creates its rows only in a layout pass, so the list is attached as the
     * content view and the looper is idled before rows are read. Without that, getChildAt(0) would
     * return null.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        idleFor(10);
        return rv;
    }

    @Test
    public void eachBindsToItsLayout() {
        // The category binder puts the model's first string in tv_title and its second in
        // tv_subtitle.
        MultiTypeAdapter adapter = new MultiTypeAdapter(new Items(Collections.singletonList(new CategoryModel("每日发现", "优惠享不停"))));
        adapter.register(CategoryModel.class, new CategoryViewBinder());
        View category = list(adapter).getChildAt(0);
        assertEquals("每日发现", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("优惠享不停", ((TextView) category.findViewById(R.id.tv_subtitle)).getText().toString());

        AtomicReference<String> clicked = new AtomicReference<>();
        ChoosenRecommandItemViewBinder choosen = new ChoosenRecommandItemViewBinder();
        // The listener gets the clicked adapter position and a type code. For this single goods
        // row the test expects position 0 and type 8, so clicked ends as "0/8".
        choosen.setOnItemClickListener((position, type) -> clicked.set(position + "/" + type));
        adapter = new MultiTypeAdapter(new Items(Collections.singletonList(new GoodsItemBean())));
        adapter.register(GoodsItemBean.class, choosen);
        View row = list(adapter).getChildAt(0);
        assertTrue(row.findViewById(R.id.iv_holder) instanceof NiceImageView);
        row.performClick();
        assertEquals("0/8", clicked.get());

        ShopDetailPictureAdapter pictures = new ShopDetailPictureAdapter(activity);
        pictures.setPictureList(Collections.singletonList("http://localhost:8765/pic/1001.png"));
        RecyclerView pictureList = list(pictures);
        ImageView picture = pictureList.getChildAt(0).findViewById(R.id.imageView);
        // The picture loads asynchronously, so the test polls until the ImageView gets a drawable
        // instead of asserting at once.
        waitFor("the picture", () -> picture.getDrawable() != null);

        // A yyyy/MM/dd date equal to today becomes the date_today string. An empty string and one
        // that is not a date come back unchanged, e.g. "sometime" gives "sometime".
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(activity.getString(com.shopping.core.R.string.date_today), new DateCategory(today).getCreateFormatTime());
        assertEquals("", new DateCategory("").getCreateFormatTime());
        assertEquals("sometime", new DateCategory("sometime").getCreateFormatTime());
    }
}
