/*
 * Fills a RecyclerView header row with one category's services: the first three children go into a
 * vertical list of large cells, and the rest go into a grid of small cells. The header's
 * background and text colours depend on whether the category name equals the top-loyalty label.
 * When the configuration's isWestfield flag is set, that styling is overridden. ButterKnife binds
 * the views in init, so bind can be called again on a recycled holder.
 */
package com.pritalia.ui.common.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.pritalia.datas.Centre
import com.pritalia.datas.bean.Category
import com.pritalia.ui.utils.ImageUtils
import com.pritalia.ui.utils.StringUtils
import com.pritalia.wilenska.R
import com.urw.proxyclient.ProxyClient

/**
 * Affiche les services d'une categorie de services (top loyalty services or classic services)
 */
class ServiceCategoryHeaderViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.classic_services_container)
    lateinit var classicServices: LinearLayout
    @BindView(R.id.tiny_services_container)
    lateinit var tinyServices: GridLayout
    @BindView(R.id.title)
    lateinit var title: TextView

    /**
     * Children at indexes 0 to 2 become classic cells and the rest become tiny cells. For example,
     * five children give three classic cells and two tiny ones.
     */
    private val NUMBER_OF_CLASSIC_OFFERS = 3

    init {
        ButterKnife.bind(this, view)
    }

    fun bind(category: Category) {
        // Top-loyalty mode is chosen only by matching the name against a localized string
        // resource, so a null name always gets the plain styling.
        val isTopLoyaltyServices = category.name != null && category.name == view.context.getString(com.pritalia.R.string.label_top_loyalty_services)
        if (isTopLoyaltyServices) {
            view.setBackgroundColor(Centre.getInstance().getCenterColor(view.context))
            title.setTextColor(view.context.resources.getColor(com.pritalia.R.color.WHITE))
            // The isWestfield flag replaces the centre colour and white title. The !! throws if
            // the configuration or its details are null.
            if (ProxyClient.appConfiguration?.details?.isWestfield!!) {
                view.setBackgroundColor(view.context.resources.getColor(com.pritalia.R.color.squirrel_light))
                title.setTextColor(view.context.resources.getColor(com.pritalia.R.color.BLACK))
            }
        } else {
            // Clearing the background stops a recycled holder from keeping a top-loyalty colour.
            view.background = null
            title.setTextColor(view.context.resources.getColor(com.pritalia.R.color.BLACK))
        }

        var name = category.name
        if (StringUtils.isEmpty(name)) {
            name = category.getGenericName()
        }
        title.text = name

        // remove all old
        classicServices.removeAllViews()
        // Both containers must be emptied first, or rebinding a recycled holder would keep adding
        // cells.
        tinyServices.removeAllViews()

        var i = 0
        // Children must be non-null.
        for (wsBean in category.children!!) {
            // get proper view
            val service: View
            if (i < NUMBER_OF_CLASSIC_OFFERS) {
                service = LayoutInflater.from(classicServices.context).inflate(com.pritalia.R.layout.cell_classic_service, classicServices, false)
                classicServices.addView(service)
            } else {
                service = LayoutInflater.from(tinyServices.context).inflate(com.pritalia.R.layout.cell_tiny_service, tinyServices, false)
                tinyServices.addView(service)
            }
            i++

            val logo = service.findViewById<View>(com.pritalia.R.id.service_logo) as ImageView
            val vip = service.findViewById<View>(com.pritalia.R.id.service_vip) as TextView
            val name = service.findViewById<View>(com.pritalia.R.id.service_name) as TextView

            val isFidService = wsBean.isFid()
            vip.setBackgroundColor(Centre.getInstance().getCenterColor(view.context))
            if (ProxyClient.appConfiguration?.details?.isWestfield!!) {
                vip.background = view.context.resources.getDrawable(com.pritalia.R.drawable.badge_services_item_vip)
            }
            vip.text = view.context.getString(com.pritalia.R.string.vip_label)

            // visualOff is preferred and visualOn is the fallback. If both are empty, no image is
            // loaded into the logo.
            val url = if (StringUtils.isNotEmpty(wsBean.visualOff)) wsBean.visualOff else wsBean.visualOn
            if (StringUtils.isNotEmpty(url)) {
                ImageUtils.loadImageIntoView(view.context, logo, url)
            }

            // The VIP badge appears only on fid services outside the top-loyalty header.
            if (isFidService && !isTopLoyaltyServices) {
                vip.visibility = View.VISIBLE
            }
            name.text = wsBean.name
            // Service names follow the same colour choice as the title: white, or black under
            // isWestfield.
            if (isTopLoyaltyServices) {
                name.setTextColor(view.context.resources.getColor(com.pritalia.R.color.WHITE))
                val details = ProxyClient.appConfiguration?.details
                if (details!!.isWestfield) {
                    name.setTextColor(view.context.resources.getColor(com.pritalia.R.color.BLACK))
                }
            }
        }
    }
}
