package com.norretra.yxyap.ui.adapter

import android.graphics.Color
import android.widget.GridLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norretra.yxyap.R
import com.norretra.yxyap.bean.CategoryInfo
import com.norretra.yxyap.ui.activity.CategoryListActivity

/**
 * A knowledge type with its child types. Tapping the type lists all its courses, tapping a child
 * type only that child's (CategoryListActivity).
 */
class CategoryRvAdapter(data: MutableList<CategoryInfo>) :
        BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_category, data) {

    override fun convert(helper: BaseViewHolder, item: CategoryInfo) {
        val context = helper.itemView.context
        helper.setText(R.id.tv_name, item.name)
        helper.getView<TextView>(R.id.tv_name).setOnClickListener {
            CategoryListActivity.start(context, item.name, -1, item.id)
        }
        // A recycled row still holds the children of the type it showed before.
        val children = helper.getView<GridLayout>(R.id.layout_children)
        children.removeAllViews()
        for (child in item.childList) {
            val view = TextView(context)
            view.text = child.name
            view.setTextColor(Color.parseColor("#2196F3"))
            view.setOnClickListener {
                CategoryListActivity.start(context, child.name, child.id, item.id)
            }
            children.addView(view)
        }
    }
}
