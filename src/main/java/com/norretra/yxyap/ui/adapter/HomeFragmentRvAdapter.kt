/*
 * Binds a mixed home list of section titles and two kinds of knowledge cards to RecyclerView rows.
 * The init block maps each item type number to its own layout. convert() branches on the same
 * numbers, casts the item to the matching HomeInfo type and fills that row. Card rows load the
 * cover through ImageLoader, show title, name, department, browse and like counts, and open
 * CourseActivity with the card's id when tapped.
 */
package com.norretra.yxyap.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.HomeInfo
import com.norretra.yxyap.ui.activity.CourseActivity
import app.util2.DimenUtils
import app.util2.ImageLoader

class HomeFragmentRvAdapter(dataList: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        dataList
    ) {

    init {
        // Type 0 is a title, 1 a hot card and 2 a new card. An item must report the number that
        // matches its HomeInfo class, or the cast in convert() throws ClassCastException.
        addItemType(
            0,
            R.layout.item_home_title
        )
        addItemType(
            2,
            R.layout.item_home_new_knowledge
        )
        addItemType(
            1,
            R.layout.item_home_hot_knowledge
        )
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val context = helper.itemView.context

        when (item.itemType) {
            0 -> {
                val layoutPosition = helper.layoutPosition
                val layoutParams =
                    helper.getView<View>(R.id.layout_title).layoutParams as RecyclerView.LayoutParams
                // The margin is set on every bind because rows are recycled: a title at position 0
                // gets 0, and one at position 5 gets 10dp in pixels. Without the reset, a view
                // reused from a later row would keep its 10dp gap at the top.
                layoutParams.topMargin = if (layoutPosition == 0) 0 else DimenUtils.dpToPx(10f,context)

                val title = item as HomeInfo.Title
                helper.setText(
                    R.id.tv_title,
                    title.title
                )
            }
            2 -> {
                val newKnowledge = item as HomeInfo.NewKnowledge
                ImageLoader.displayImage(
                    context, newKnowledge.coverimgurl,
                    helper.getView(R.id.iv_cover)
                )
                // The counts go through toString() so they reach the CharSequence setText
                // overload, instead of being taken as a string resource id.
                helper.setText(
                    R.id.tv_title,
                    newKnowledge.title
                )
                    .setText(
                        R.id.tv_name,
                        newKnowledge.employeeName
                    )
                    .setText(
                        R.id.tv_dept,
                        newKnowledge.deptName
                    )
                    .setText(
                        R.id.tv_browse,
                        newKnowledge.browseNum.toString()
                    )
                    .setText(
                        R.id.tv_like,
                        newKnowledge.praiseNum.toString()
                    )
                // The listener is set again on each bind, so a recycled row opens the course of
                // the item it now shows.
                helper.getView<View>(R.id.layout_item)
                    .setOnClickListener {
                        CourseActivity.start(context, newKnowledge.id)
                    }
            }
            // This branch mirrors type 2 and relies on item_home_hot_knowledge using the same view
            // ids as item_home_new_knowledge.
            1 -> {
                val hotKnowledge = item as HomeInfo.HotKnowledge
                ImageLoader.displayImage(
                    context, hotKnowledge.coverimgurl,
                    helper.getView(R.id.iv_cover)
                )
                helper.setText(
                    R.id.tv_title,
                    hotKnowledge.title
                )
                    .setText(
                        R.id.tv_name,
                        hotKnowledge.employeeName
                    )
                    .setText(
                        R.id.tv_dept,
                        hotKnowledge.deptName
                    )
                    .setText(
                        R.id.tv_browse,
                        hotKnowledge.browseNum.toString()
                    )
                    .setText(
                        R.id.tv_like,
                        hotKnowledge.praiseNum.toString()
                    )
                helper.getView<View>(R.id.layout_item)
                    .setOnClickListener {
                        CourseActivity.start(context, hotKnowledge.id)
                    }
            }
        }
    }
}
