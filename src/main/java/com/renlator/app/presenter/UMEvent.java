package com.renlator.app.presenter;

/*以下是友盟上传头所有参数的  key*/
public enum UMEvent {
    /**
     * Add new keys at the end so the ordinals of the existing constants stay as they are.
     */
    stamp_wechat_share,  // 章页面微信分享
    stamp_moment_share,    // 章页面朋友圈分享
    stamp_qq_share,  // 章页面qq分享
    stamp_weibo_share,  // 章页面微博分享
    me_stamp_pic,// 我的页面章列表点击图片卡片
    me_stamp_more,// 我的页面更多按钮点击
    me_stamp_get_coupon,// 我的页面点击领优惠券
    order_request_cut_price,// 订单页面求购看见他们砍到$进入他们页面点击
    order_trip_wechat_share,     // 转分享微信分享朋友陪同
    order_trip_moment_share,     // 转分享朋友圈分享朋友陪同分享按钮
    order_trip_qq_share,     // qq分享
    order_trip_weibo_share,      // 微博分享
    order_trip_detail_share,     //  代购列表页面分享
    order_trip_list_share,     // 朋友陪同分享按钮点击
    home_page_trip_preview_share,     // 转卡片页面分享
    order_request_wechat_share,     // 订单详情-求购-分享到-微信
    order_request_moment_share,     // 订单详情-求购-分享到-朋友圈
    order_request_qq_share,     // 订单详情-求购-分享到-qq
    order_request_weibo_share,     // 订单详情-求购-分享到-微博
    order_request_match_share,     // 匹配页面分享
    home_page_request_preview_share,     // 求购列表页面分享
    order_trip_cert_save,      // 证书保存点击保存
    order_trip_cert_wechat_share,      // 证书微信分享
    order_trip_cert_moment_share,      // 证书朋友圈分享
    order_trip_cert_qq_share,      // 证书qq分享
    order_trip_cert_weibo_share,      // 证书微博信分享
    me_wallet,        // 钱包点击
    me_help,       // 帮助点击
    me_feedback,        // 反馈点击
    me_excahge_rate,        // 汇率点击
    me_trust_value,        // 信任值点击
    me_setting_personal_detail,      // 基本信息进入页面点击
    me_setting_personal_detail_save,           // 基本信息进入页面保存按钮点击
    me_real_name_cert,            // 实名认证点击
    home_page_trip_active,        // 我要带活动点击
    home_page_request_active,        // 我要买活动点击
    home_page_trip_list,        // 我要带更多点击
    home_page_request_preview,        // 我要买更多点击
    home_page_request_preview_avatar,         // 达人点击
    home_page_request_card_chat,        // 求购聊天
    home_page_trip_card,         // 代购聊天
    home_page_travaler_avatar,           // 达人列表点击头像
    home_page_travaler_chat,        // 达人列表聊天点击
    home_page_request_filter,        // 求购只看美国日本点击
    home_page_trip_filter,         // 旅程只看美国日本
    personal_page_comment,        // 用户评论点击
    personal_page_travaler_comment,           // 查看TA的评论点击
    personal_page_requestor_comment,         // 查看求购人的评论点击
    personal_page_avatar,        // 我的页面点击头像
    personal_page_more,       // 我的页面更多点击
    message_notification,               // 消息点击
    message_notice,         // 消息通知点击
    message_chat,                // 消息聊天点击
    navibar_home_page,             // 首页导航点击
    navibar_message,            // 消息导航点击
    navibar_order,             // 订单点击
    navibar_me,              // 我的点击
    post_request_suggestion_price,              // 求购价格提示点击
    post_requset_noti_price,               // 发求购须知价格点击
    post_request_noti_address,                // 发求购须知运送地点点击
    post_request_noti_desc,                //  发求购须知其他说明点击
    post_request_noti_reward,               // 发求购须知奖励点击
    home_page_quick_card_post_trip,                //  首页/我要带/我的旅程/发布「空旅程」点击
    home_page_shortcut_post_trip,                //  首页快捷方式发布旅行
    home_page_request_review_post_trip,                //  首页「求购」页面「有合适旅程」点击
    order_trip_card,                //  我的页面/我要带/查看「有求购人」的卡片点击
    order_trip_lock,                // 我的页面/我要带/卡片锁定点击
    order_trip_edit,              // 我的页面/我要带/卡片编辑点击
    order_trip_accept,                // 我的页面/我要带/候选人列表接受按钮点击
    order_trip_applied,                // 我的页面/我要带/申请的
    order_trip_suggestion,              // 我的页面/我要带/查看「有帮买建议」的卡片点击
    order_trip_invite,              //  我的页面/我要带/查看「求购人邀请转他」的卡片点击
    order_trip_suggestion_filter_recent,                // 我的页面/我要带/「时间最近」的点击
    order_trip_suggestion_filter_high_pay,            // 我的页面/我要带/「帮买费价高」的点击
    order_trip_suggestion_filter_close_depart,              //  我的页面/我要带/「起运地近」的点击
    order_trip_suggestion_filter_close_dest,            //  我的页面/我要带/「目的地近」的点击
    home_page_quick_card_post_request,            // 我要买，快速求购申请
    home_page_shortcut_post_request,            // 首页-快捷方式-求购申请
    home_page_trip_detail_post_request,             //  首页-旅程详情-发布求购申请
    order_request_card,             //  我的-我要买-查看「等待针对求购单提建议」状态的卡片点击
    order_request_edit,               // 我的-我要买-求购单编辑按钮点击
    order_request_invited_list,                // 我的-我要买/邀请名单
    order_request_suggestion,             // 我的-我要买-查看「有帮买建议」状态的卡片点击
    order_request_suggestion_recent,             // 我的-我要买-「时间最新」的点击
    order_request_suggestion_rate,           //  我的-我要买-「评级高」的点击
    order_request_suggestion_close_depart,            // 我的-我要买-「起运地近」的点击
    order_request_suggestion_close_dest,          //  我的-我要买-「目的地近」的点击
    order_request_suggestion_trip_certed,            // 我的-我要买-「只看DHL认证」点击
    order_request_suggestion_trip_time_selection,          //  我的页面/我要买/「时间筛选」点击
    order_request_suggestion_apply,            // 我的-我要买-「邀请旅行人」点击
    friend_my_followe,             // 我的页面我关注tab
    friend_my_follower,             // 我的页面关注我的tab
    new_followe_followe,             // 我的页面关注框
    friend_my_follower_followe,           // 我的页面关注页面关注
    friend_my_follower_chat,            // 我的页面我关注聊天
    friend_my_followe_chat,             // 我的页面我关注页面聊天
    friend_home_page_follow_list,              // 首页关注列表
    friend_home_page_follower_list,            // 首页关注我的列表
    friend_home_page_followe,           // 首页点击关注点击关注
    friend_home_page_chat,             // 首页点击聊天点击聊天
    navibar_order_request_view,           // 订单导航/我要买/查看「待付款」的求购
    navibar_order_request_comment,               // 订单导航/我要买/查看「已取消」的求购
    navibar_order_request_paying,            // 订单导航/我要买/查看「付款中」的求购
    navibar_order_request_confirm,              // 订单导航/我要买/查看「待收货」的求购
    navibar_order_request_again,            // 订单导航/我要买/查看「待评价」的求购
    navibar_order_request_restart,             // 订单导航/我要买/查看「已完成」的求购
    navibar_order_trip_express_delivery,              // 订单导航/我要带/查看「待快递」的旅程
    navibar_order_trip_express_payment,            // 订单导航/我要带/查看「待收款」的旅程
    navibar_order_trip_face_payment,            // 订单导航/我要带/查看「待面交」的旅程
    navibar_order_trip_view,           // 订单导航/我要带/查看(待付款)的旅程
    navibar_order_trip_comment,             // 订单导航/我要带/查看「已完成」的旅程
    navibar_order_trip_agree,              // 订单导航/我要带/进入「待收款」旅程同意取消
    navibar_order_trip_notice,             // 订单导航/我要带/进入「已取消」旅程点击
    me_certification,              // 我的页面点击头像上面-「成为达人」
    home_page_request_preview_want,              // 首页/求购「我也想买」点击
    home_page_request_preview_helping_people,          // 首页/求购「只看留学生」点击
    request_reminder_shipment,            // 我要买/求购提醒发货点击
    navibar_order_trip_refuse,             // 订单导航/我要带/进入「待收款」旅程同意放弃点击
    request_paying_successful,            // 我要买/订单详情-支付中-成功
    /**
     * The "requst" spelling is part of the key and must stay as written.
     */
    requst_supplement,         // 我要买/订单-已购买-补充
    requst_supplement_successful,            // 我要买/订单详情-已购买-补充-成功
    home_page_benediction,              // 首页/祝福列表祝福
    home_page_partner,              // 首页/祝福列表用户详情
    home_page_benediction_share,       // 首页/祝福列表分享到朋友圈
    me_benediction,           // 我的页面点击头像上面的「顾家」
    requst_accepted,           // 我要买/订单-待接受
    requst_payment,          // 我要买/订单-待支付
    requst_shipped,            // 我要买/订单-已发货
    requst_received,           // 我要买/订单-已收货
    requst_evaluated,          // 我要买/订单-待评价
    requst_completed,             // 我要买/订单-已完成
    requst_cancel_refund,             // 我要买/订单-已取消/已退款
    order_payment,                 // 我要带/订单-待付款
    order_shipped,              // 我要带/订单-待发货
    order_received,                // 我要带/订单-已收货
    order_evaluated,           // 我要带/订单-待评价
    order_completed,             // 我要带/订单-已完成
    order_cancel_refund,          // 我要带/订单-已取消/已退款
    home_page_location,                //  首页/点击定位
    home_page_search,                  //  首页/搜索商品
    home_page_hot_area,                // 首页/大家都在买
    home_page_band_taking,             // 首页/带买信息列表展示
    order_list_search,                // 我要带/筛选地址
    order_list_search_complete,             // 我要带/完成
    order_lis_details,               // 我要带/订单详情 (依据状态进入)
    order_content_me_want,            // 我要带/订单详情(依据状态进入-待接单)左侧 我也想带
    request_details,               // 我要买/发布后进入-订单详情
    order_content_trip_portrait,             // 我要带/旅行者头像点击
    order_content_helping,           // 我要带/列表 + 订单详情 只看留学生点击
    order_content_share,                // 我要带/订单详情 分享(待接单)
    requst_chat,            // 我要买/订单-聊天
    requst_trip_portrait,            // 我要买/订单-旅行人头像
    home_page_banner1,                //  首页-自由搜索发布求购
    home_page_band_more,              //  首页-更多 (详情)
    home_page_band_more1,             //  首页-更多（列表）
    home_page_banner2,             //  首页banner-跳转商品详情
    banner_commodity,           //  商品详情-跳转微信
    commodity_details_contact_customer_service,         // 商品详情-点击联系客服
    commodity_details_Immediate_purchase,           // 商品详情-点击立即购买
    commodity_details_confirmation_of_order,           // 商品详情-点击确认下单
    order_add_receiving_address,                // 商品详情-添加收获地址
    address_save_and_use,           // 地址详情-保存并使用
    address_new_address,          // 地址列表-新增地址
    confirm_order_page_submit_order,           // 确认订单页面点击提交订单成功到支付宝平台
    electricity_supplier_order,       // 电商备货订单详情
    /**
     * These keys start with a capital letter, unlike the rest, and that case is part of the key.
     */
    My_order_to_be_all,               // 全部
    My_order_to_be_paid,         // 待支付
    My_order_to_be_shipped,        //待发货
    My_order_to_be_receiv,        // 待收货
    My_order_completed,          //已完成
    My_order_refunded,          // 已退款
    To_be_paid_cancel_order,         // 待支付取消订单
    To_be_paid_to_be_paid,      // 待支付付款
    To_be_shipped_remind_to_ship,    // 待发货提醒发货
    To_be_received_view_Logistics,     // 待收货查看物流
    To_be_received_confirm_receipt,    // 待收货确认收货
    My_order_refund,            //订单申请退款
    My_order_customer_service,        // 我的订单页面联系客服
    My_order_copy_No,      // 我的订单页面复制单号
    commodity_details_choice_area,       // 商品详情选择存放地
    commodity_details_service,          // 商品详情页加入服务
    commodity_details_evaluate,        //商品详情-货品评价
    commodity_details_share,           //商品详情-分享
    commodity_details_share_qq,        //商品详情-分享qq
    commodity_details_share_wechat,      // 商品详情分享微信
    commodity_details_share_weibo,      // 商品详情分享微博
    commodity_details_share_wechat_moments,    // 商品详情分享朋友圈
    order_details_evaluate,         // 订单详情里面的评论次数
    order_details_submission_evaluate,         // 订单详情里面提交评论多少次
    order_details_see_evaluate,     // 现有评论列表页面看见评论
    wallet_outstanding_balance,    //结算
    outstanding_balance_online,  // 待结算电商
    outstanding_balance_trip,    // 待结算代购
    wallet_payment_cost,         // 支出费用
    wallet_receive_commission,   // 收到佣金
    /**
     * A separate key from confirm_order_page_submit_order, so submissions via WeChat Pay are
     * counted apart from the other.
     */
    confirm_order_page_submit_order1,    // 确认订单1   微信支付
    commodity_details_copy,              // 商品详情复制衣品单号
    verification_code_login,             // 验证码登陆

}
