/*
 * Binds a full post row: author head, name, relative time, expandable text, same-area label, like
 * and collect icons with counts, comment count, a nine-image grid and a nested list of comments.
 * The grid gets a new MyNineGridViewAdapter on every bind. It is built from item.paths when that
 * is present, and otherwise from the single path when the post is not a video. The comment list
 * also gets a fresh CommentListAdapter and LinearLayoutManager on each bind, so nothing from the
 * recycled row's previous post stays in either.
 */
package com.dortatia.social.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.dortatia.common_ui.widget.ExpandTextView
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.SocialResources
import com.dortatia.social.entity.SocialHomeListEntity

class SocialPostAdapter : BaseQuickAdapter<SocialHomeListEntity, BaseViewHolder>(SocialResources.Layout2.item_social_posts) {
	override fun convert(holder: BaseViewHolder, item: SocialHomeListEntity) {


		context.loadHeadIcon(holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_head), item.headPic)
		holder.setText(SocialResources.Id.tv_name, item.nickName)
		holder.setText(SocialResources.Id.tv_time, DateUtils.formatTimeAgo(DateUtils.dataOne(item.createTime)))
		// The text is set even when empty. The check below then hides the view, and shows it again
		// when the row is later rebound with content.
		holder.itemView.findViewById<ExpandTextView>(SocialResources.Id.tv_content).setCloseText(item.content)
		if (TextUtils.isEmpty(item.content)) {
			holder.setGone(SocialResources.Id.tv_content, true)
		} else {
			holder.setGone(SocialResources.Id.tv_content, false)
		}
		if (item.sameAreaFlag == 1) {
			holder.setGone(SocialResources.Id.tv_area, false)
		} else {
			holder.setGone(SocialResources.Id.tv_area, true)
		}
		// setCompoundDrawables uses the bounds already on the drawable, so each icon is first
		// given its minimum width and height; without them it would draw at zero size.
		if (item.likeFlag == 1) {
			val drawable = context.getDrawable(SocialResources.IconRes.icon_xihuan_red)
			drawable?.let {
				drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
			}
			holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawable, null, null, null)
		} else {
			val drawable = context.getDrawable(SocialResources.IconRes.icon_xihuan)
			drawable?.let {
				drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
			}
			holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawable, null, null, null)
		}
		holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setText(item.likeCount.toString())

		if (item.collFlag == 1) {
			val drawable = context.getDrawable(SocialResources.IconRes.icon_shoucang_red)
			drawable?.let {
				drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
			}
			holder.itemView.findViewById<TextView>(SocialResources.Id.tv_sc).setCompoundDrawables(drawable, null, null, null)
		} else {
			val drawable = context.getDrawable(SocialResources.IconRes.icon_shoucang)
			drawable?.let {
				drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
			}
			holder.itemView.findViewById<TextView>(SocialResources.Id.tv_sc).setCompoundDrawables(drawable, null, null, null)
		}
		holder.itemView.findViewById<TextView>(SocialResources.Id.tv_sc).setText(item.collCount.toString())

		holder.setText(SocialResources.Id.tv_comment, item.comCount.toString())

		if (item.paths != null) {
			val list = ArrayList<ImageInfo>()
			// Each entry becomes one grid cell. Type "0" is an image that uses the same URL as
			// thumbnail and large image. Any other type is a video cover that gets only a
			// thumbnail and ImageInfo type 2.
			for (pathItem in item.paths) {//可能是视频

				val imageInfo = ImageInfo()
				if (pathItem.type.equals("0")) {
					imageInfo.thumbnailUrl = pathItem.path
					imageInfo.bigImageUrl = pathItem.path
				} else {//这是是视频封面
					imageInfo.thumbnailUrl = pathItem.path
					imageInfo.type = 2
				}
				list.add(imageInfo)
			}
			// Replacing the adapter on each bind drops the cells of whatever post this recycled
			// row showed before.
			holder.itemView.findViewById<NineGridView>(SocialResources.Id.nineGrid).setAdapter(MyNineGridViewAdapter(context, list))
		} else {
			// A single path is shown only when videoFlag is 0. Otherwise, as with an empty path,
			// the grid is left with an empty list.
			holder.itemView.findViewById<NineGridView>(SocialResources.Id.nineGrid).setAdapter(MyNineGridViewAdapter(context, ArrayList<ImageInfo>()))
			if (!TextUtils.isEmpty(item.path)) {
				if (item.videoFlag == 0) {
					val list = ArrayList<ImageInfo>()
					val imageInfo = ImageInfo()
					imageInfo.thumbnailUrl = item.path
					imageInfo.bigImageUrl = item.path
					list.add(imageInfo)
					holder.itemView.findViewById<NineGridView>(SocialResources.Id.nineGrid).setAdapter(MyNineGridViewAdapter(context, list))
				}
			}
		}

		// A new adapter and layout manager are made on every bind, so each row's nested list holds
		// only this post's comments.
		val adapter = CommentListAdapter()

		holder.itemView.findViewById<RecyclerView>(SocialResources.Id.rv_comment).adapter = adapter

		holder.itemView.findViewById<RecyclerView>(SocialResources.Id.rv_comment)
				.layoutManager = LinearLayoutManager(context)

		adapter.setNewInstance(item.commentList)
		val commentList = item.commentList
		// The comment label is hidden for both a null and an empty comment list.
		if (commentList == null || commentList.isEmpty()) {
			holder.setGone(SocialResources.Id.tv_1, true)
		} else {
			holder.setGone(SocialResources.Id.tv_1, false)
		}

	}
}
