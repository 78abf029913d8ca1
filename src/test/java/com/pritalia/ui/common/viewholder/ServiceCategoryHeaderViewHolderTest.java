/*
 * Robolectric tests of the service category header view holder, inflated from
 * header_service_category and bound to Category objects parsed from hand-built JSON. They check
 * how services split between the classic and tiny containers, when the VIP label shows, how the
 * title falls back to the generic name, which colours the top-loyalty category takes under each
 * value of the configuration flag held in ProxyClient, and that each logo loads from visualOff or
 * else visualOn. Each test sets that configuration before binding.
 */
package com.pritalia.ui.common.viewholder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pritalia.R;
import com.pritalia.datas.Centre;
import com.pritalia.datas.bean.Category;
import com.urw.proxyclient.ProxyClient;
import com.urw.proxyclient.model.remote.ConfigurationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServiceCategoryHeaderViewHolderTest {

    private static final Gson GSON = new Gson();

    private final Application app = RuntimeEnvironment.getApplication();
    private final View header = LayoutInflater.from(app).inflate(R.layout.header_service_category, null);
    private final ServiceCategoryHeaderViewHolder holder = new ServiceCategoryHeaderViewHolder(header);
    private final TextView title = header.findViewById(R.id.title);
    private final ViewGroup classic = header.findViewById(R.id.classic_services_container);
    private final ViewGroup tiny = header.findViewById(R.id.tiny_services_container);

    private static void configureWestfield(boolean westfield) {
        // ProxyClient is a process-wide object, so the flag set here stays until the next call.
        ProxyClient.INSTANCE.setAppConfiguration(
                GSON.fromJson("{details:{isWestfield:" + westfield + "}}", ConfigurationData.class));
    }

    private void bind(String name, String services) {
        // Every category gets Generic as its generic name; name and service JSON are spliced in
        // unescaped.
        holder.bind(GSON.fromJson("{name:'" + name + "',genericName:'Generic',children:[" + services + "]}", Category.class));
    }

    private static TextView text(ViewGroup cells, int index, int id) {
        return cells.getChildAt(index).findViewById(id);
    }

    /**
     * The VIP label text is always vip_label; only its visibility varies between cells.
     */
    private void assertCell(ViewGroup cells, int index, String name, int vipVisibility) {
        assertEquals(name, text(cells, index, R.id.service_name).getText().toString());
        TextView vip = text(cells, index, R.id.service_vip);
        assertEquals(vipVisibility, vip.getVisibility());
        assertEquals(app.getString(R.string.vip_label), vip.getText().toString());
    }

    @Test
    public void firstThreeServicesAreClassicAndVipShowsOnFidOnly() {
        configureWestfield(false);
        // Five services: A, B and C fill the classic container, D and E the tiny one; only A and
        // E, with fid true, show VIP.
        bind("Services", "{name:'A',fid:true},{name:'B'},{name:'C'},{name:'D'},{name:'E',fid:true}");
        assertEquals("Services", title.getText().toString());
        assertEquals(3, classic.getChildCount());
        assertEquals(2, tiny.getChildCount());
        assertCell(classic, 0, "A", View.VISIBLE);
        assertCell(classic, 1, "B", View.GONE);
        assertCell(classic, 2, "C", View.GONE);
        assertCell(tiny, 0, "D", View.GONE);
        assertCell(tiny, 1, "E", View.VISIBLE);

        // An empty name falls back to Generic, and rebinding rebuilds the containers rather than
        // appending: one service gives 1 classic cell and 0 tiny.
        bind("", "{name:'F'}");
        assertEquals("Generic", title.getText().toString());
        assertEquals(1, classic.getChildCount());
        assertEquals(0, tiny.getChildCount());
    }

    @Test
    public void topLoyaltyCategoryTakesCentreOrWestfieldColours() {
        // The category is matched by its localised label string.
        String topLoyalty = app.getString(R.string.label_top_loyalty_services);
        configureWestfield(false);
        // With the flag off, the header takes the centre colour, text turns white and the VIP
        // label hides even for a fid service.
        bind(topLoyalty, "{name:'A',fid:true}");
        assertEquals(Centre.getInstance().getCenterColor(app), ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(app.getColor(R.color.WHITE), title.getCurrentTextColor());
        assertEquals(app.getColor(R.color.WHITE), text(classic, 0, R.id.service_name).getCurrentTextColor());
        assertEquals(View.GONE, text(classic, 0, R.id.service_vip).getVisibility());

        configureWestfield(true);
        // With the flag on, the header turns squirrel_light, text black, and the VIP label gets a
        // bitmap badge.
        bind(topLoyalty, "{name:'A',fid:true}");
        assertEquals(app.getColor(R.color.squirrel_light), ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(app.getColor(R.color.BLACK), title.getCurrentTextColor());
        assertEquals(app.getColor(R.color.BLACK), text(classic, 0, R.id.service_name).getCurrentTextColor());
        assertTrue(text(classic, 0, R.id.service_vip).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void logoLoadsFromVisualOffElseVisualOn() throws InterruptedException {
        configureWestfield(false);
        // A local file URL lets the image loader decode without any network.
        String url = "file://" + new File("src/main/res/drawable/badge_services_item_vip.png").getAbsolutePath();
        // A loads visualOff; B's visualOff is blank, so its visualOn is used; C has neither.
        bind("Services", "{name:'A',visualOff:'" + url + "'},{name:'B',visualOff:'',visualOn:'" + url + "'},{name:'C'}");
        ImageView off = classic.getChildAt(0).findViewById(R.id.service_logo);
        ImageView on = classic.getChildAt(1).findViewById(R.id.service_logo);
        // Picasso decodes on its own threads, then batches the results with delayed messages.
        for (int i = 0; i < 200 && (off.getDrawable() == null || on.getDrawable() == null); i++) {
            // Each round sleeps 20 ms of real time for the decoder threads, then advances the
            // paused looper 100 ms to flush batched results; 200 rounds cap the real wait near 4
            // s.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(off.getDrawable());
        assertNotNull(on.getDrawable());
        // C has no URL, so its logo stays empty.
        assertNull(((ImageView) classic.getChildAt(2).findViewById(R.id.service_logo)).getDrawable());
    }
}
