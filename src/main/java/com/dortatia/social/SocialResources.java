/*
 * Splits the module's generated R ids into holder classes by kind: colours, drawables, mipmap
 * icons, view ids, layouts, one dimension, and a second group of view ids. Nothing here is
 * computed; every constant takes its R field's value, so renaming or deleting a resource makes
 * this file fail to compile instead of failing at run time. The values are only ids. A caller
 * still resolves each one through Resources, an inflater or a view lookup. Ids of one kind must
 * not be passed where another kind is expected: a view id passed as a layout names no layout.
 */
package com.dortatia.social;

/** Resource ids of this module under the names its screens use; each field is the R field of the same name. */
public final class SocialResources {

    /**
     * Colour resource ids, not ARGB values: resolve one with ContextCompat.getColor before passing
     * it to setTextColor or to an RFACLabelItem colour setter, which take the colour value itself.
     */
    public static final class Color2 {
        public static final int line_f2f2f2 = R.color.line_f2f2f2;
        public static final int main_blue = R.color.main_blue;
        public static final int rfab_color_shadow_post = R.color.rfab_color_shadow_post;
        public static final int rfab_item_post = R.color.rfab_item_post;
        public static final int rfab_item_post2 = R.color.rfab_item_post2;
        public static final int text_999 = R.color.text_999;
        public static final int text_black = R.color.text_black;
        public static final int text_btn_white = R.color.text_btn_white;
        public static final int titleColor = R.color.titleColor;
    }

    /**
     * Drawable ids, for setBackgroundResource or ContextCompat.getDrawable; tv_shape_de_round is
     * also the frame GiftAdapter puts on the selected gift, which it reads through R directly.
     */
    public static final class Drawable2 {
        public static final int tv_shape_blue_round = R.drawable.tv_shape_blue_round;
        public static final int tv_shape_de_round = R.drawable.tv_shape_de_round;
    }

    /**
     * These icons live under R.mipmap, not R.drawable; setImageResource takes either kind of id,
     * but a new icon must sit in a mipmap folder for a field here to compile.
     */
    public static final class IconRes {
        public static final int icon_collect14 = R.mipmap.icon_collect14;
        public static final int icon_collect14_2 = R.mipmap.icon_collect14_2;
        public static final int icon_like14 = R.mipmap.icon_like14;
        public static final int icon_like_white_14 = R.mipmap.icon_like_white_14;
        public static final int icon_official = R.mipmap.icon_official;
        public static final int icon_post = R.mipmap.icon_post;
        public static final int icon_shoucang = R.mipmap.icon_shoucang;
        public static final int icon_shoucang_red = R.mipmap.icon_shoucang_red;
        public static final int icon_top = R.mipmap.icon_top;
        public static final int icon_xihuan = R.mipmap.icon_xihuan;
        public static final int icon_xihuan_red = R.mipmap.icon_xihuan_red;
    }

    /**
     * View ids for findViewById or BaseViewHolder lookups; a field compiles as long as any layout
     * in the module declares the id, which does not mean the layout being searched has it, and
     * findViewById returns null for an id that layout lacks.
     */
    public static final class Id {
        public static final int btn_recharge = R.id.btn_recharge;
        public static final int dw = R.id.dw;
        public static final int et_input = R.id.et_input;
        public static final int fl = R.id.fl;
        public static final int flayoutLeft = R.id.flayoutLeft;
        public static final int iv = R.id.iv;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_create = R.id.iv_create;
        public static final int iv_head = R.id.iv_head;
        /**
         * iv_head2_circle, beside this one, is listed again in SocialResources2 with the same
         * value.
         */
        public static final int iv_head2 = R.id.iv_head2;
        public static final int iv_head2_circle = R.id.iv_head2_circle;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_like = R.id.iv_like;
        public static final int iv_more = R.id.iv_more;
        public static final int label_list_sample_rfab = R.id.label_list_sample_rfab;
        public static final int label_list_sample_rfal = R.id.label_list_sample_rfal;
        public static final int ll = R.id.ll;
        public static final int ll_1 = R.id.ll_1;
        public static final int ll_like = R.id.ll_like;
        public static final int nineGrid = R.id.nineGrid;
        public static final int photoView = R.id.photoView;
        public static final int rec = R.id.rec;
        public static final int rl_collect = R.id.rl_collect;
        public static final int rl_comment = R.id.rl_comment;
        public static final int rl_group = R.id.rl_group;
        public static final int rl_like = R.id.rl_like;
        public static final int rv = R.id.rv;
        public static final int rv_comment = R.id.rv_comment;
        public static final int rv_dynamic_image = R.id.rv_dynamic_image;
        public static final int sl = R.id.sl;
        public static final int sub_imageview = R.id.sub_imageview;
        public static final int tablayout = R.id.tablayout;
        public static final int topbar = R.id.topbar;
        public static final int tv = R.id.tv;
        public static final int tv_1 = R.id.tv_1;
        public static final int tv_2 = R.id.tv_2;
        public static final int tv_3 = R.id.tv_3;
        public static final int tv_4 = R.id.tv_4;
        public static final int tv_area = R.id.tv_area;
        public static final int tv_balance = R.id.tv_balance;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_collection = R.id.tv_collection;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_community = R.id.tv_community;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_focus = R.id.tv_focus;
        public static final int tv_info = R.id.tv_info;
        public static final int tv_like = R.id.tv_like;
        public static final int tv_like_count = R.id.tv_like_count;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_name2 = R.id.tv_name2;
        public static final int tv_pay = R.id.tv_pay;
        public static final int tv_sc = R.id.tv_sc;
        public static final int tv_state = R.id.tv_state;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_username = R.id.tv_username;
        public static final int verticalCommentLayout = R.id.verticalCommentLayout;
        public static final int viewPager = R.id.viewPager;
    }

    /**
     * Layout ids for setContentView, LayoutInflater.inflate or an adapter's layout argument; the
     * adapters shown here name their layouts through R instead, and item_circle_top and
     * item_found_circle are not listed in this class.
     */
    public static final class Layout2 {
        public static final int activity_circle_overview = R.layout.activity_circle_overview;
        public static final int activity_posting = R.layout.activity_posting;
        public static final int activity_report = R.layout.activity_report;
        public static final int activity_search = R.layout.activity_search;
        public static final int dialog_comment_more_opera = R.layout.dialog_comment_more_opera;
        public static final int dialog_detail_operate = R.layout.dialog_detail_operate;
        public static final int dialog_input_num = R.layout.dialog_input_num;
        public static final int dialog_recharge = R.layout.dialog_recharge;
        public static final int dialog_tips = R.layout.dialog_tips;
        public static final int fragment_search = R.layout.fragment_search;
        public static final int fragment_social_content = R.layout.fragment_social_content;
        public static final int item_circle = R.layout.item_circle;
        public static final int item_comment_new = R.layout.item_comment_new;
        public static final int item_comment_new_more = R.layout.item_comment_new_more;
        public static final int item_home_card = R.layout.item_home_card;
        public static final int item_social_posts = R.layout.item_social_posts;
        public static final int item_tab = R.layout.item_tab;
        public static final int layout_empty = R.layout.layout_empty;
        public static final int layout_search_empty = R.layout.layout_search_empty;
        public static final int pict_pager_item_view = R.layout.pict_pager_item_view;
    }

    /**
     * grid_expected_size is a dimension id, not a size; Resources.getDimensionPixelSize turns it
     * into pixels for the screen's density.
     */
    public static final class SocialDimenResources {
        public static final int grid_expected_size = R.dimen.grid_expected_size;
    }

    /**
     * More view ids, partly overlapping Id: et_input, iv_head2_circle, rv, sl and tv_type appear
     * in both and hold equal values, since both read the same R field. The rest come in rl_like,
     * rl_comment and rl_collect sets, each with _circle, _help and _post endings, beside
     * iv_head2_help and iv_head2_post.
     */
    public static final class SocialResources2 {
        public static final int et_input = R.id.et_input;
        public static final int iv_head2_circle = R.id.iv_head2_circle;
        public static final int iv_head2_help = R.id.iv_head2_help;
        public static final int iv_head2_post = R.id.iv_head2_post;
        public static final int rl_collect_circle = R.id.rl_collect_circle;
        public static final int rl_collect_help = R.id.rl_collect_help;
        public static final int rl_collect_post = R.id.rl_collect_post;
        public static final int rl_comment_circle = R.id.rl_comment_circle;
        public static final int rl_comment_help = R.id.rl_comment_help;
        public static final int rl_comment_post = R.id.rl_comment_post;
        public static final int rl_like_circle = R.id.rl_like_circle;
        public static final int rl_like_help = R.id.rl_like_help;
        public static final int rl_like_post = R.id.rl_like_post;
        public static final int rv = R.id.rv;
        public static final int sl = R.id.sl;
        public static final int tv_type = R.id.tv_type;
    }
}
