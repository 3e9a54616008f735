/*
 * Wraps the app's backend endpoints as asynchronous calls that deliver typed results to an
 * OnModelCallback. Methods pack their arguments into a parameter map, or pass a request entity
 * through Util.entityToMap. They then call one of the shared VolleyClient singleton's send styles
 * with an Url constant and an anonymous VolleyCallback: getSign, postSign, post, or
 * jsonWithUrlParam with a JSON body. On success, the untyped retObj is serialized with fastjson
 * and parsed back into the target entity or list, often wrapped in a ListResponse with the page
 * total. onFail passes its message to doFailed, while onError substitutes a fixed server-error
 * text. The class has no fields; the only outside state it touches is UserManager's user and
 * location and the Hawk-stored user.
 */
package com.cydavan.mall.model;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.solleza.common.interfaces.OnModelCallback;
import com.solleza.common.util.Util;
import com.cydavan.mall.entity.AuditionCommentCategory;
import com.cydavan.mall.entity.AuditionsComment;
import com.cydavan.mall.entity.CategoryEntity;
import com.cydavan.mall.entity.CouponDetailEntity;
import com.cydavan.mall.entity.CouponEntity;
import com.cydavan.mall.entity.CourseAnswerEntity;
import com.cydavan.mall.entity.CourseComment;
import com.cydavan.mall.entity.CourseCommentLabelEntity;
import com.cydavan.mall.entity.CourseCommentRespEntity;
import com.cydavan.mall.entity.CourseDetailEntity;
import com.cydavan.mall.entity.CourseEntity;
import com.cydavan.mall.entity.CourseFaqAnswerEntity;
import com.cydavan.mall.entity.CourseItemEntity;
import com.cydavan.mall.entity.CourseTableEntity;
import com.cydavan.mall.entity.CourseTimeRecordEntity;
import com.cydavan.mall.entity.CourseTransferEntity;
import com.cydavan.mall.entity.DictObj;
import com.cydavan.mall.entity.FaqEntitiy;
import com.cydavan.mall.entity.FavoriteCourseEntity;
import com.cydavan.mall.entity.FavoriteStoreEntity;
import com.cydavan.mall.entity.GroupBuyingEntity;
import com.cydavan.mall.entity.GroupItemEntity;
import com.cydavan.mall.entity.HotKeyEntity;
import com.cydavan.mall.entity.InfoErrorAddRequest;
import com.cydavan.mall.entity.InfoErrorEntity;
import com.cydavan.mall.entity.InviteEntity;
import com.cydavan.mall.entity.InviteInfo;
import com.cydavan.mall.entity.LevelEntity;
import com.cydavan.mall.entity.NewStoreEntity;
import com.cydavan.mall.entity.OrderCommentEntity;
import com.cydavan.mall.entity.OrderEntitiy;
import com.cydavan.mall.entity.OrderSureEntity;
import com.cydavan.mall.entity.PayWay;
import com.cydavan.mall.entity.PaymentResponse;
import com.cydavan.mall.entity.PicEntity;
import com.cydavan.mall.entity.RedEntity;
import com.cydavan.mall.entity.RedRequest;
import com.cydavan.mall.entity.StoreDetailEntity;
import com.cydavan.mall.entity.SysMessageEntity;
import com.cydavan.mall.entity.TeacherCommentEntity;
import com.cydavan.mall.entity.TeacherEntity;
import com.cydavan.mall.entity.User;
import com.cydavan.mall.entity.UserSignIn;
import com.cydavan.mall.entity.VKaRequest;
import com.cydavan.mall.entity.ViewProtocol;
import com.cydavan.mall.entity.VkaEntity;
import com.cydavan.mall.entity.WxpayRequest;
import com.cydavan.mall.entity.page.PageInfo;
import com.cydavan.mall.entity.request.AdsRecordAdd;
import com.cydavan.mall.entity.request.AlipayRequest;
import com.cydavan.mall.entity.request.AuditionCommentAddRequest;
import com.cydavan.mall.entity.request.BasePageRequest;
import com.cydavan.mall.entity.request.BindPhone;
import com.cydavan.mall.entity.request.ChangePwdRequest;
import com.cydavan.mall.entity.request.CouponListRequest;
import com.cydavan.mall.entity.request.CourseAuditionsCommentRequest;
import com.cydavan.mall.entity.request.CourseCommentAdd;
import com.cydavan.mall.entity.request.CourseCommentListRequest;
import com.cydavan.mall.entity.request.CourseFaqListRequest;
import com.cydavan.mall.entity.request.CourseTableListRequest;
import com.cydavan.mall.entity.request.CourseTimeSigninRequest;
import com.cydavan.mall.entity.request.CourseTransferAddRequest;
import com.cydavan.mall.entity.request.CourseTransferListRequest;
import com.cydavan.mall.entity.request.EditPhoneRequest;
import com.cydavan.mall.entity.request.FaqAnswerRequest;
import com.cydavan.mall.entity.request.FavoriteCourseRequest;
import com.cydavan.mall.entity.request.FavoriteStoreRequest;
import com.cydavan.mall.entity.request.InviteListRequest;
import com.cydavan.mall.entity.request.LeaveRecordAdd;
import com.cydavan.mall.entity.request.MineCourseTransferListRequest;
import com.cydavan.mall.entity.request.OperateAdd;
import com.cydavan.mall.entity.request.OrderAddRequest;
import com.cydavan.mall.entity.request.OrderRequest;
import com.cydavan.mall.entity.request.SourceAdd;
import com.cydavan.mall.entity.request.StayRecordAdd;
import com.cydavan.mall.entity.request.TeacherCommentRequest;
import com.cydavan.mall.entity.request.UserInfoEdit;
import com.cydavan.mall.entity.request.UserInfoEdit1;
import com.cydavan.mall.entity.request.UserInfoEdit2;
import com.cydavan.mall.entity.request.UserInfoEdit3;
import com.cydavan.mall.entity.request.WlStoreCourseRequest;
import com.cydavan.mall.entity.request.WlStoreRequest;
import com.cydavan.mall.entity.response.ListResponse;
import com.cydavan.mall.network.volley.VolleyCallback;
import com.cydavan.mall.network.volley.VolleyClient;
import com.cydavan.mall.network.volley.VolleyResponse;
import com.cydavan.mall.url.Url;
import com.cydavan.mall.util.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and no explicit constructor, so any instance behaves like any other. Results never
 * come back as return values, since every method is void; they arrive later through the callback
 * passed as the last argument.
 */
public class HttpApiModel {


  /**
   * Requests one page of the home layout for the given page index together with the current user's
   * id, and returns it as a single PageInfo. The parse is wrapped in try/catch, so malformed data
   * ends in doFailed with the fixed server-error text rather than an exception leaving onSuccess.
   */
  public void getHomeLayout(int pageHome, final OnModelCallback<PageInfo> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("pageHome", pageHome);
    // The user id is read from UserManager when the call is made, so a login change between two
    // calls changes which user the layout is requested for. LinkedHashMap keeps pageHome ahead of
    // userId in iteration order.
    map.put("userId", UserManager.getInstance().getUserId());
    VolleyClient.Companion.getInstance().getSign(Url.HOME_LAYOUT, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        // super is called before the model callback, in this override as in all the others in the
        // class. Whatever the base VolleyCallback does therefore happens before the result is
        // handed on.
        super.onSuccess(response);
        try {
          // Serializing retObj with JSON.toJSONString and parsing it again converts the generic
          // structure held by the response into a PageInfo. A null retObj serializes to the JSON
          // literal null, so parseObject yields a null PageInfo, which is passed to doSuccess as
          // is.
          PageInfo pageInfo =
              JSON.parseObject(JSON.toJSONString(response.getRetObj()), PageInfo.class);
          modelCallback.doSuccess(pageInfo);
        } catch (Exception e) {
          // The stack trace is only printed. The caller receives nothing but the generic text, so
          // the parse error's detail is visible only in the log output.
          e.printStackTrace();
          modelCallback.doFailed("服务器异常");
        }
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        // onFail's own msg is forwarded verbatim. Callers can tell a failure from an error only by
        // the string they receive, since both arrive through doFailed.
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        // The code and msg given to onError are dropped and replaced with the fixed server-error
        // text. Every onError in this class does the same, so no transport-level detail reaches
        // callers through this model.
        modelCallback.doFailed("服务器异常");
      }
    });
  }


  /**
   * Loads the category list with no arguments and returns a bare list of CategoryEntity, without
   * any page total.
   */
  public void getCategoryList(final OnModelCallback<List<CategoryEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(4);
    // Passes null as the parameter map instead of the map built just above, so no parameters are
    // supplied from this side for the signed post.
    VolleyClient.Companion.getInstance().postSign(Url.WL_CATEGORY, null, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        try {
          List<CategoryEntity> list =
              JSON.parseArray(JSON.toJSONString(response.getRetObj()), CategoryEntity.class);
          // fastjson's parseArray returns null when it is given the literal null. This swap means
          // that, once parsing succeeds, the callback gets a non-null list, possibly empty.
          if (list == null) list = new ArrayList<>();
          modelCallback.doSuccess(list);
        } catch (Exception e) {
          // Unlike getHomeLayout, the exception is not printed here. It is turned straight into
          // the generic failure text.
          modelCallback.doFailed("服务器异常");
        }
      }
    
      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }
    
      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取分类课程数量
   */
  public void getCategoryNum(String cityCode,final OnModelCallback<List<CategoryEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(4);
    // cityCode is inserted without a check, so a null code still becomes an entry with a null
    // value in the signed request. Apart from this parameter and the WL_CATEGORY_NUM endpoint, the
    // call matches getCategoryList.
    map.put("cityCode",cityCode);
    VolleyClient.Companion.getInstance().postSign(Url.WL_CATEGORY_NUM, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        try {
          // Uses the same CategoryEntity type and null-to-empty handling as getCategoryList. Both
          // results can therefore feed the same list code, with only the content of the entities
          // differing.
          List<CategoryEntity> list =
              JSON.parseArray(JSON.toJSONString(response.getRetObj()), CategoryEntity.class);
          if (list == null) list = new ArrayList<>();
          modelCallback.doSuccess(list);
        } catch (Exception e) {
          modelCallback.doFailed("服务器异常");
        }
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程列表
   */
  public void getAllWlStoreCourse(WlStoreCourseRequest qb,
      final OnModelCallback<List<CourseEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The request object is handed over twice: as the map entry qb, and as its fastjson
    // serialization for the body of jsonWithUrlParam. Most jsonWithUrlParam calls below that take
    // a request object repeat this pairing.
    map.put("qb",qb);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FIND_WLSTORE_COURSE, map, JSON.toJSONString(qb),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                try {
                  // Only retObj is read and the page total is dropped. Although the request is a
                  // query object, callers get a bare list and must judge the end of the results
                  // from its size.
                  List<CourseEntity> list =
                      JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseEntity.class);
                  if (list == null) list = new ArrayList<>();
                  modelCallback.doSuccess(list);
                } catch (Exception e) {
                  modelCallback.doFailed("服务器异常");
                }
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取课程详情
   */
  public void getWlStoreCourseDetail(int storeCourseId,
      final OnModelCallback<CourseDetailEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().getSign(Url.WLSTORE_COURSE_DETAIL, map,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            try {
              // A null retObj yields a null CourseDetailEntity that still goes to doSuccess, so
              // callers need a null check even on the success path. Parse exceptions are caught
              // and reported as the generic failure.
              CourseDetailEntity detailEntity =
                  JSON.parseObject(JSON.toJSONString(response.getRetObj()), CourseDetailEntity.class);
              modelCallback.doSuccess(detailEntity);
            } catch (Exception e) {
              modelCallback.doFailed("服务器异常");
            }
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 搜索机构
   */
  public void searchWlStore(WlStoreRequest qb,final OnModelCallback<VolleyResponse> modelCallback) {
    // Overwrites latitude, longitude and city code inside the caller's own qb with the current
    // location before sending, replacing whatever the caller had set there. qb.getObj(), the
    // stored location and its LatLng must all be non-null, or a NullPointerException is thrown
    // before any request is made.
    qb.getObj().setLatitude(UserManager.getInstance().getLocation().getLatLng().latitude);
    qb.getObj().setLongitude(UserManager.getInstance().getLocation().getLatLng().longitude);
    qb.getObj().setCityCode(UserManager.getInstance().getLocation().getCityCode());
    Map<String, Object> map = new LinkedHashMap<>(4);
    map.put("qb", qb);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.SEARCH_WLSTORE, map, JSON.toJSONString(qb), new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // The raw VolleyResponse is returned without parsing. The caller must read retObj and
            // the paging fields itself.
            modelCallback.doSuccess(response);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 搜索机构
   */
  public void searchWlStoreSpread(String areaCode,final OnModelCallback<VolleyResponse> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(4);
    map.put("areaCode", areaCode);
    // Uses plain post rather than postSign, the same send style as the userInfoEdit methods.
    // areaCode is the only parameter and goes in unchecked, null included.
    VolleyClient.Companion.getInstance()
        .post(Url.SEARCH_WLSTORE_SPREAD, map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // As in searchWlStore, the unparsed response is the result. The two store searches
            // therefore share a callback type even though they use different send styles.
            modelCallback.doSuccess(response);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 获取用户Vka,或者用户通兑卡信息
   */
  public void getVKaList(VKaRequest qb,
      final OnModelCallback<ListResponse<VkaEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("qb", qb);
    VolleyClient.Companion.getInstance().jsonWithUrlParam(Url.V_CARD_RECORD,
        map, JSON.toJSONString(qb), new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // There is no try/catch here. If retObj cannot be read as a VkaEntity array, the
            // exception leaves onSuccess and neither doSuccess nor doFailed is reached for this
            // request.
            List<VkaEntity> list =
                JSON.parseArray(JSON.toJSONString(response.getRetObj()), VkaEntity.class);
            if (list == null) list = new ArrayList<>();
            // ListResponse pairs the list with response.getPageTotal(), so a paging screen can
            // compare the page it asked for with the total. recordTotal is not set in this method.
            ListResponse<VkaEntity> listResponse = new ListResponse<>();
            listResponse.setDataList(list);
            listResponse.setPageTotal(response.getPageTotal());
            modelCallback.doSuccess(listResponse);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 获取用户现金红包
   */
  public void getRedList(RedRequest qb,
      final OnModelCallback<ListResponse<RedEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("qb", qb);
    VolleyClient.Companion.getInstance().jsonWithUrlParam(Url.RED_RECORD,
      map, JSON.toJSONString(qb), new VolleyCallback() {
        @Override public void onSuccess(VolleyResponse response) {
          super.onSuccess(response);
          // Same list-plus-page-total packaging as getVKaList. The caller's RedRequest is used
          // both as the qb entry and as the JSON body for RED_RECORD.
          List<RedEntity> list = JSON.parseArray(JSON.toJSONString(response.getRetObj()), RedEntity.class);
          if (list == null) list = new ArrayList<>();
          ListResponse<RedEntity> listResponse = new ListResponse<>();
          listResponse.setDataList(list);
          listResponse.setPageTotal(response.getPageTotal());
          modelCallback.doSuccess(listResponse);
        }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取机构优惠券列表
   */
  public void couponFind(CouponListRequest qb,
      final OnModelCallback<ListResponse<CouponEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(4);
    map.put("qb", qb);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.GET_COUPON_LIST, map, JSON.toJSONString(qb), new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // An absent result becomes an empty list. For example, retObj null with pageTotal 0
            // gives a ListResponse holding an empty dataList and a page total of 0.
            List<CouponEntity> list =
                JSON.parseArray(JSON.toJSONString(response.getRetObj()), CouponEntity.class);
            if (list == null) list = new ArrayList<>();
            // The page total is copied straight from the response and is not checked against the
            // requested page. A page number past the end simply yields an empty list.
            ListResponse<CouponEntity> couponEntityListResponse = new ListResponse<>();
            couponEntityListResponse.setDataList(list);
            couponEntityListResponse.setPageTotal(response.getPageTotal());
            modelCallback.doSuccess(couponEntityListResponse);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 获取优惠券详情
   */
  public void getCouponDetail(int userCouponId,
      final OnModelCallback<CouponDetailEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    // Keyed by userCouponId, a different parameter from the couponId that couponAdd sends. The two
    // ids are not interchangeable between these calls.
    map.put("userCouponId", userCouponId);
    VolleyClient.Companion.getInstance().getSign(Url.GET_COUPON_DETAIL, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Parsed without a guard. A null retObj produces a null CouponDetailEntity passed to
        // doSuccess, while unparseable data throws out of onSuccess.
        CouponDetailEntity entateiy =
            JSON.parseObject(JSON.toJSONString(response.getRetObj()), CouponDetailEntity.class);
        modelCallback.doSuccess(entateiy);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 添加优惠券
   */
  public void couponAdd(int couponId, final OnModelCallback<CouponDetailEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("couponId", couponId);
    // A successful add returns a CouponDetailEntity parsed from retObj, the same type
    // getCouponDetail produces. Callers can therefore display the added coupon without a second
    // request.
    VolleyClient.Companion.getInstance().postSign(Url.COUPON_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        CouponDetailEntity entateiy =
            JSON.parseObject(JSON.toJSONString(response.getRetObj()), CouponDetailEntity.class);
        modelCallback.doSuccess(entateiy);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取用户信息
   */
  public void getUserInfo(int userId, final OnModelCallback<User.YhUsersBean> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("userId", userId);
    VolleyClient.Companion.getInstance().getSign(Url.USER_INFO,
       map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // A null retObj goes straight to doSuccess(null) without touching the cached user.
            // Null must be handled as a successful reply carrying no profile.
            if (response.getRetObj() != null) {
              User.YhUsersBean user =
                  JSON.parseObject(JSON.toJSONString(response.getRetObj()), User.YhUsersBean.class);
              // The fetched profile is set into the User object already held by UserManager rather
              // than replacing that object. The User's other fields stay as they were, and holders
              // of that instance see the new profile.
              User userFact = UserManager.getInstance().getUser();
              if (userFact != null) {
                userFact.setYhUsers(user);
              }
              // Stores the User under the Hawk key user. This runs outside the null check, so when
              // UserManager holds no User the value passed to Hawk is that null.
              Hawk.put("user", userFact);
              // Callers receive the YhUsersBean only, not the enclosing User that was just
              // persisted.
              modelCallback.doSuccess(user);
            } else {
              modelCallback.doSuccess(null);
            }
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 签到
   */
  public void signIn(final OnModelCallback<String> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    // Posts an empty map rather than null. The result is the reply's msg text, since this call
    // parses nothing from retObj.
    VolleyClient.Companion.getInstance().postSign(Url.USER_SIGNIN, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // The String passed on is whatever message the reply carries. A reply without a message
        // gives the caller null on success.
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取签到列表
   */
  public void userSignInFind(final OnModelCallback<List<UserSignIn>> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    VolleyClient.Companion.getInstance().postSign(Url.USER_SIGNIN_LIST, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Returns a bare list of UserSignIn records, with null replaced by an empty list. No page
        // total is kept because the request has no paging parameters.
        List<UserSignIn> userSignIns = JSON.parseArray(JSON.toJSONString(response.getRetObj()), UserSignIn.class);
        if (userSignIns == null) userSignIns = new ArrayList<>();
        modelCallback.doSuccess(userSignIns);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取热搜关键字列表
   */
  public void getHotKey(final OnModelCallback<List<HotKeyEntity>> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    // Sends null parameters and returns the hot keywords as a bare list.
    VolleyClient.Companion.getInstance().postSign(Url.KEYWORD_HOT, null, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // The null-to-empty swap follows the other list calls. Parse failures are not caught in
        // this method.
        List<HotKeyEntity> hotkeys = JSON.parseArray(JSON.toJSONString(response.getRetObj()), HotKeyEntity.class);
        if (hotkeys == null) hotkeys = new ArrayList<>();
        modelCallback.doSuccess(hotkeys);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 机构详情
   */
  public void storeDetail(int storeId, final OnModelCallback<StoreDetailEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("storeId", storeId);
    VolleyClient.Companion.getInstance().getSign(Url.SELECT_WLSTORE, map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // Single-object parse without a guard. A missing store comes back as a null
            // StoreDetailEntity through doSuccess.
            StoreDetailEntity detailEntity =
                JSON.parseObject(JSON.toJSONString(response.getRetObj()),StoreDetailEntity.class);
            modelCallback.doSuccess(detailEntity);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 机构详情图文
   */
  public void storePicFind(int storeId, int page, int rows, final OnModelCallback<ListResponse<PicEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    // storeId, page and rows are sent as given, so zero or negative paging values reach the server
    // unchanged. The reply's page total is what tells the caller when to stop requesting pages.
    map.put("storeId", storeId);
    map.put("page", page);
    map.put("rows", rows);
    VolleyClient.Companion.getInstance().getSign(Url.SELECT_WLSTORE_PIC, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Pictures arrive as PicEntity items and are packed with the page total, the same shape
        // storeVideoFind returns.
        List<PicEntity> picEntities = JSON.parseArray(JSON.toJSONString(response.getRetObj()), PicEntity.class);
        if (picEntities == null) picEntities = new ArrayList<>();
        ListResponse<PicEntity> listResponse = new ListResponse<>();
        listResponse.setDataList(picEntities);
        listResponse.setPageTotal(response.getPageTotal());
        modelCallback.doSuccess(listResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 机构详情视频图集
   */
  public void storeVideoFind(int storeId, int page, int rows, final OnModelCallback<ListResponse<PicEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("storeId", storeId);
    map.put("page", page);
    map.put("rows", rows);
    // Same request and result handling as storePicFind. Only the SELECT_WLSTORE_VIDEO endpoint
    // differs, and the items are still parsed as PicEntity.
    VolleyClient.Companion.getInstance().getSign(Url.SELECT_WLSTORE_VIDEO, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<PicEntity> picEntities = JSON.parseArray(JSON.toJSONString(response.getRetObj()), PicEntity.class);
        if (picEntities == null) picEntities = new ArrayList<>();
        ListResponse<PicEntity> listResponse = new ListResponse<>();
        listResponse.setDataList(picEntities);
        listResponse.setPageTotal(response.getPageTotal());
        modelCallback.doSuccess(listResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取老师列表
   */
  public void storeTeacherFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<TeacherEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(2);
    // The BasePageRequest is sent as qb and as the body. This method adds nothing to it, so
    // whatever identifies the store must already be set by the caller.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FIND_STORE_TEACHER, map, JSON.toJSONString(basePageRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                // Teachers are returned as a paged ListResponse of TeacherEntity, with null
                // replaced by an empty list.
                List<TeacherEntity> teacherEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), TeacherEntity.class);
                if (teacherEntities == null) teacherEntities = new ArrayList<>();
                ListResponse<TeacherEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(teacherEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }


  /**
   * 获取课程老师列表
   */
  public void courseTeacherFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<TeacherEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(2);
    // Shares the BasePageRequest input and TeacherEntity output with storeTeacherFind. Only the
    // FIND_COURSE_TEACHER endpoint differs, so a screen can reuse one list adapter for both.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FIND_COURSE_TEACHER, map, JSON.toJSONString(basePageRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<TeacherEntity> teacherEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), TeacherEntity.class);
                if (teacherEntities == null) teacherEntities = new ArrayList<>();
                ListResponse<TeacherEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(teacherEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取老师详情
   */
  public void teacherDetail(int storeTeacherId,
      final OnModelCallback<TeacherEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>(3);
    map.put("storeTeacherId", storeTeacherId);
    VolleyClient.Companion.getInstance().getSign(Url.FIND_TEACHER_DETAIL, map,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            // The detail uses the same TeacherEntity type as the list calls. A null retObj yields
            // a null entity on the success path.
            TeacherEntity entity = JSON.parseObject(JSON.toJSONString(response.getRetObj()), TeacherEntity.class);
            modelCallback.doSuccess(entity);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 获取老师评论列表
   */
  public void teacherCommentFind(TeacherCommentRequest teacherCommentRequest,
      final OnModelCallback<ListResponse<TeacherCommentEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The TeacherCommentRequest is sent both as qb and as the JSON body of TEACHER_COMMENT_FIND.
    map.put("qb", teacherCommentRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.TEACHER_COMMENT_FIND, map, JSON.toJSONString(teacherCommentRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<TeacherCommentEntity> teacherCommentEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), TeacherCommentEntity.class);
                if (teacherCommentEntities == null) teacherCommentEntities = new ArrayList<>();
                ListResponse<TeacherCommentEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(teacherCommentEntities);
                listResponse.setPageTotal(response.getPageTotal());
                // Only this method and courseCommentLabelFind set recordTotal. Here it is copied
                // from response.getRecordTotal(), so the overall comment count is available beside
                // the page total.
                listResponse.setRecordTotal(response.getRecordTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 用户信息修改
   */
  public void userInfoEdit(UserInfoEdit userInfoEdit, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // Builds a partial update: a field is added only when the caller set it. For example, nickname
    // empty, studentName null, sex 1 and the rest null give a map with the single entry sex=1.
    if (!StringUtils.isEmpty(userInfoEdit.getNickname())) {
      map.put("nickname", userInfoEdit.getNickname());
    }
    if (!StringUtils.isEmpty(userInfoEdit.getStudentName())) {
      map.put("studentName", userInfoEdit.getStudentName());
    }
    // sex and studentBirthday are checked only for null and then unboxed, with sex sent as an int
    // and studentBirthday as a long.
    if (userInfoEdit.getSex() != null) {
      map.put("sex", userInfoEdit.getSex().intValue());
    }
    if (userInfoEdit.getStudentBirthday() != null) {
      map.put("studentBirthday", userInfoEdit.getStudentBirthday().longValue());
    }
    // avatar is checked only for null, so an empty avatar string is still sent. The two name
    // fields, by contrast, are dropped when StringUtils.isEmpty reports them empty.
    if (userInfoEdit.getAvatar() != null) {
      map.put("avatar", userInfoEdit.getAvatar());
    }

    // Sent with plain post instead of postSign, as are the three step methods that follow.
    VolleyClient.Companion.getInstance().post(Url.USER_INFO_EDIT, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // The raw callback receives the whole VolleyResponse. Callers must cast or inspect it
        // themselves.
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }


  /**
   * 用户信息修改第一步
   */
  public void userInfoEdit1(UserInfoEdit1 userInfoEdit1, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // nickname and avatar are put unconditionally, so nulls become null-valued entries. Only
    // referralCode is left out when null.
    map.put("nickname", userInfoEdit1.getNickname());
    map.put("avatar", userInfoEdit1.getAvatar());
    String referralCode = userInfoEdit1.getReferralCode();
    // The referral code is tested for null only. An empty referral code is still included in the
    // request.
    if (referralCode!=null) {
      map.put("referralCode", referralCode);
    }
    // checkType is copied through from UserInfoEdit1 without any check on its value.
    map.put("checkType", userInfoEdit1.getCheckType());

    VolleyClient.Companion.getInstance().post(Url.USER_INFO_EDIT1, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 用户信息修改第二步
   */
  public void userInfoEdit2(UserInfoEdit2 userInfoEdit2, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // All three fields go in unconditionally, nulls included, unlike the filtering done in
    // userInfoEdit.
    map.put("studentName", userInfoEdit2.getStudentName());
    map.put("studentBirthday", userInfoEdit2.getStudentBirthday());
    map.put("sex", userInfoEdit2.getSex());

    VolleyClient.Companion.getInstance().post(Url.USER_INFO_EDIT2, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 用户信息修改第三步
   */
  public void userInfoEdit3(UserInfoEdit3 userInfoEdit3, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // pwd is the only parameter and is passed through exactly as the caller supplied it.
    map.put("pwd", userInfoEdit3.getPwd());

    VolleyClient.Companion.getInstance().post(Url.USER_INFO_EDIT3, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 收藏机构
   */
  public void favoriteStore(int storeId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Favoriting is keyed by storeId, but unFavoriteStore takes a favoriteStoreId. Undoing
    // therefore needs the favorite record's own id, not the store id used here.
    map.put("storeId", storeId);
    VolleyClient.Companion.getInstance().postSign(Url.FAVORITE_STORE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }


  /**
   * 取消收藏机构
   */
  public void unFavoriteStore(int favoriteStoreId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // Expects the favorite record's id rather than a store id. Passing a storeId here would name a
    // different kind of record.
    map.put("favoriteStoreId", favoriteStoreId);
    VolleyClient.Companion.getInstance().postSign(Url.FAVORITE_STORE_DELETE,
        map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 收藏机构列表
   */
  public void favoriteStoreFind(FavoriteStoreRequest favoriteStoreRequest,
      final OnModelCallback<ListResponse<FavoriteStoreEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Paged favorites come back as FavoriteStoreEntity items with the page total. The request
    // object is sent both as qb and as the body.
    map.put("qb", favoriteStoreRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FAVORITE_STORE_LIST, map, JSON.toJSONString(favoriteStoreRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<FavoriteStoreEntity> favoriteStoreList =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), FavoriteStoreEntity.class);
                if (favoriteStoreList == null) favoriteStoreList = new ArrayList<>();
                ListResponse<FavoriteStoreEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(favoriteStoreList);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 取消收藏课程
   */
  public void unFavoriteCourse(int favoriteCourseId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // Removal is keyed by favoriteCourseId, the favorite record's id, whereas favoriteCourse below
    // adds by storeCourseId.
    map.put("favoriteCourseId", favoriteCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.FAVORITE_COURSE_DELETE,
        map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 收藏课程
   */
  public void favoriteCourse(int storeCourseId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Adds a course favorite by storeCourseId and returns the whole response through the raw
    // callback, the same shape as favoriteStore.
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.FAVORITE_COURSE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 收藏课程列表
   */
  public void favoriteCourseFind(FavoriteCourseRequest favoriteCourseRequest,
      final OnModelCallback<ListResponse<FavoriteCourseEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("qb", favoriteCourseRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FAVORITE_COURSE_LIST, map, JSON.toJSONString(favoriteCourseRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<FavoriteCourseEntity> favoriteCourseList =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), FavoriteCourseEntity.class);
                if (favoriteCourseList == null) favoriteCourseList = new ArrayList<>();
                ListResponse<FavoriteCourseEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(favoriteCourseList);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 点赞评论
   */
  public void likeComment(int commentId, int categoryType, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // commentId and categoryType are sent together. Unliking instead takes a supportId, so the
    // like and unlike calls do not share an id.
    map.put("commentId", commentId);
    map.put("categoryType", categoryType);
    VolleyClient.Companion.getInstance().postSign(Url.COMMENT_LIKE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 取消点赞评论
   */
  public void unLikeComment(int supportId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // The only parameter is supportId. The commentId and categoryType used by likeComment are not
    // needed to undo a like.
    map.put("supportId", supportId);
    VolleyClient.Companion.getInstance().postSign(Url.COMMENT_UN_LIKE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程评论列表
   */
  public void courseCommentFind(CourseCommentListRequest courseCommentListRequest,
      final OnModelCallback<ListResponse<CourseComment>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The comment query is sent as qb and as the JSON body of COURSE_COMMENT_LIST.
    map.put("qb", courseCommentListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_COMMENT_LIST, map,
            JSON.toJSONString(courseCommentListRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                // Paged CourseComment results get the usual null-to-empty swap and page total. No
                // recordTotal is set here, unlike teacherCommentFind.
                List<CourseComment> courseCommentList =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseComment.class);
                if (courseCommentList == null) courseCommentList = new ArrayList<>();
                ListResponse<CourseComment> listResponse = new ListResponse<>();
                listResponse.setDataList(courseCommentList);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 添加课程评论
   */
  public void courseCommentAdd(CourseCommentAdd courseCommentAdd,
      final OnModelCallback<String> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The new comment entity travels as qb and as the body.
    map.put("qb", courseCommentAdd);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_COMMENT_ADD, map, JSON.toJSONString(courseCommentAdd),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                // Only the reply's msg comes back, typed as String. Nothing about the created
                // comment is parsed from retObj.
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取课程评论头数据
   */
  public void courseCommentLoadFind(int storeCourseId,
      final OnModelCallback<CourseCommentRespEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // A single storeCourseId is posted. The reply is read as one CourseCommentRespEntity rather
    // than a list.
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_COMMENT_LOAD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // An unguarded parse, so a null retObj yields a null header object on the success path.
        CourseCommentRespEntity respEntity =
            JSON.parseObject(JSON.toJSONString(response.getRetObj()), CourseCommentRespEntity.class);
        modelCallback.doSuccess(respEntity);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 课程体验评论列表列表
   */
  public void courseAuditionCommentFind(CourseAuditionsCommentRequest courseAuditionsCommentRequest,
      final OnModelCallback<ListResponse<AuditionsComment>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap();
    // The audition comment query is sent as qb and as the body. Results are paged AuditionsComment
    // items, the same type mineAuditionsCommentFind returns.
    map.put("qb", courseAuditionsCommentRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_AUDITIONS_COMMENT_FIND, map,
            JSON.toJSONString(courseAuditionsCommentRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<AuditionsComment> auditionsCommentList =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), AuditionsComment.class);
                if (auditionsCommentList == null) auditionsCommentList = new ArrayList<>();
                ListResponse<AuditionsComment> listResponse = new ListResponse<>();
                listResponse.setDataList(auditionsCommentList);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 机构课程咨询列表
   */
  public void courseFaqFind(CourseFaqListRequest courseFaqListRequest,
      final OnModelCallback<ListResponse<FaqEntitiy>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // FAQ entries come back as FaqEntitiy items with the page total, using the same qb-plus-body
    // request pattern.
    map.put("qb", courseFaqListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_FAQ_LIST, map, JSON.toJSONString(courseFaqListRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<FaqEntitiy> faqEntitiyList =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), FaqEntitiy.class);
                if (faqEntitiyList == null) faqEntitiyList = new ArrayList<>();
                ListResponse<FaqEntitiy> listResponse = new ListResponse<>();
                listResponse.setDataList(faqEntitiyList);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取课程转让课程类别
   */
  public void courseTransferCategory(
      final OnModelCallback<List<CategoryEntity>> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    // Uses getSign with an empty map and returns a bare CategoryEntity list. This is the same type
    // as the store categories, but from the COURSE_TRANSFER_CATEGORY endpoint.
    VolleyClient.Companion.getInstance().getSign(Url.COURSE_TRANSFER_CATEGORY, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<CategoryEntity> categoryEntities =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), CategoryEntity.class);
        if (categoryEntities == null) categoryEntities = new ArrayList<>();
        modelCallback.doSuccess(categoryEntities);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 添加用户问题
   */
  public void faqAdd(int storeCourseId, String content, final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // storeCourseId and content are posted as given. An empty or null content string is not
    // filtered out here.
    map.put("storeCourseId", storeCourseId);
    map.put("content", content);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_FAQ_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 用户课程转让列表(转让广场)
   */
  public void courseTransferFind(CourseTransferListRequest courseTransferListRequest,
      final OnModelCallback<ListResponse<CourseTransferEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The public transfer list and mineCourseTransferFind return the same CourseTransferEntity
    // type. They differ only in request class and endpoint.
    map.put("qb", courseTransferListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_TRANSFER_LIST_PUBLIC, map,
            JSON.toJSONString(courseTransferListRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<CourseTransferEntity> courseTransferEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseTransferEntity.class);
                if (courseTransferEntities == null) courseTransferEntities = new ArrayList<>();
                ListResponse<CourseTransferEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(courseTransferEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 个人课程转让列表
   */
  public void mineCourseTransferFind(MineCourseTransferListRequest mineCourseTransferListRequest,
      final OnModelCallback<ListResponse<CourseTransferEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Uses the COURSE_TRANSFER_LIST endpoint with a MineCourseTransferListRequest. The parsing and
    // page total handling match courseTransferFind.
    map.put("qb", mineCourseTransferListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_TRANSFER_LIST, map,
            JSON.toJSONString(mineCourseTransferListRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<CourseTransferEntity> courseTransferEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseTransferEntity.class);
                if (courseTransferEntities == null) courseTransferEntities = new ArrayList<>();
                ListResponse<CourseTransferEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(courseTransferEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 课程转让详情(转让广场)
   */
  public void courseTransferDetail(int courseTransferId,
      final OnModelCallback<CourseTransferEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Reads one transfer from COURSE_TRANSFER_SELECT_PUBLIC. The same id sent to
    // mineCourseTransferDetail queries COURSE_TRANSFER_SELECT instead.
    map.put("courseTransferId", courseTransferId);
    VolleyClient.Companion.getInstance().getSign(Url.COURSE_TRANSFER_SELECT_PUBLIC, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        CourseTransferEntity entity =
            JSON.parseObject(JSON.toJSONString(response.getRetObj()), CourseTransferEntity.class);
        modelCallback.doSuccess(entity);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 个人课程转让详情
   */
  public void mineCourseTransferDetail(int courseTransferId,
      final OnModelCallback<CourseTransferEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Mirrors courseTransferDetail except for the endpoint. A null retObj gives a null entity
    // through doSuccess.
    map.put("courseTransferId", courseTransferId);
    VolleyClient.Companion.getInstance().getSign(Url.COURSE_TRANSFER_SELECT, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        CourseTransferEntity entity =
            JSON.parseObject(JSON.toJSONString(response.getRetObj()), CourseTransferEntity.class);
        modelCallback.doSuccess(entity);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 商户回复咨询
   */
  public void courseFaqReply(int courseFaqId, String merchantReply,
      final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // courseFaqId and merchantReply are posted unchanged, and the raw response is returned through
    // the untyped callback.
    map.put("courseFaqId", courseFaqId);
    map.put("merchantReply", merchantReply);
    VolleyClient.Companion.getInstance().postSign(Url.FAQ_REPLY, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 用户退出登录
   */
  public void logout(final OnModelCallback modelCallback) {
    // Sends no parameters and only reports the reply. This method does not clear UserManager or
    // the Hawk-stored user itself.
    VolleyClient.Companion.getInstance().getSign(Url.LOGOUT, null, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 注销账号
   */
  public void delete(final OnModelCallback modelCallback) {
    // Sends a signed post with null parameters and returns the whole response. Like logout, it
    // leaves local user state untouched.
    VolleyClient.Companion.getInstance().postSign(Url.DELETE, null, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程子购买项目
   */
  public void courseItemFind(int storeCourseId,
      final OnModelCallback<ListResponse<CourseItemEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Only storeCourseId is sent, with no paging input. The reply's page total is still copied
    // into the ListResponse.
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_ITEM_LIST, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Items are parsed unguarded into CourseItemEntity. A null retObj becomes an empty list.
        List<CourseItemEntity> courseItemEntities =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseItemEntity.class);
        if (courseItemEntities == null) courseItemEntities = new ArrayList<>();
        ListResponse<CourseItemEntity> listResponse = new ListResponse<>();
        listResponse.setDataList(courseItemEntities);
        listResponse.setPageTotal(response.getPageTotal());
        modelCallback.doSuccess(listResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程拼团列表
   */
  public void getGroupBuying(int storeCourseId,
      final OnModelCallback<List<GroupBuyingEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Returns a bare list of GroupBuyingEntity for the course, with null replaced by an empty
    // list.
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.GROUP_BUYING, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<GroupBuyingEntity> groupBuyingEntities =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), GroupBuyingEntity.class);
        if (groupBuyingEntities == null) groupBuyingEntities = new ArrayList<>();
        modelCallback.doSuccess(groupBuyingEntities);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程拼团小组列表
   */
  public void getGroupItem(int groupBuyingId,
      final OnModelCallback<List<GroupItemEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Keyed by groupBuyingId, so callers first need an id taken from a getGroupBuying result or
    // another source that supplies one.
    map.put("groupBuyingId", groupBuyingId);
    VolleyClient.Companion.getInstance().postSign(Url.GET_GROUP_ITEM, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<GroupItemEntity> groupItemEntities =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), GroupItemEntity.class);
        if (groupItemEntities == null) groupItemEntities = new ArrayList<>();
        modelCallback.doSuccess(groupItemEntities);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 确认下单（获取课程的子项目的单价）
   */
  public void courseOrderSure(String orderType, int courseItemId,
      final OnModelCallback<OrderSureEntity> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // orderType is a free-form String passed through unchecked, alongside the courseItemId.
    map.put("orderType", orderType);
    map.put("courseItemId", courseItemId);
    VolleyClient.Companion.getInstance().postSign(Url.ORDER_SURE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // The reply becomes one OrderSureEntity. A null retObj gives null on the success path, and
        // bad data throws inside onSuccess.
        OrderSureEntity sureEntity = JSON.parseObject(JSON.toJSONString(response.getRetObj()), OrderSureEntity.class);
        modelCallback.doSuccess(sureEntity);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取课程答疑回复列表
   */
  public void faqAnswerFind(FaqAnswerRequest qb,
      final OnModelCallback<ListResponse<CourseFaqAnswerEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The answer query travels as qb and as the body. Results are paged CourseFaqAnswerEntity
    // items.
    map.put("qb", qb);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.FAQ_ANSWER_LIST, map, JSON.toJSONString(qb),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<CourseFaqAnswerEntity> faqAnswerEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseFaqAnswerEntity.class);
                if (faqAnswerEntities == null) faqAnswerEntities = new ArrayList<>();
                ListResponse<CourseFaqAnswerEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(faqAnswerEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 老师评论
   */
  public void teacherComment(String content, int storeTeacherId,
      final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Posts content and storeTeacherId. Although the callback is raw, the value handed to
    // doSuccess is the reply's msg String.
    map.put("content", content);
    map.put("storeTeacherId", storeTeacherId);
    VolleyClient.Companion.getInstance().postSign(Url.TEACHER_COMMENT_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Callers get the message text, not a response object. This differs from
        // courseTransferFaqAdd, which returns the whole response.
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 激活通兑卡
   */
  public void vkActive(String activeNo, final OnModelCallback<String> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // activeNo is sent as typed by the caller, including surrounding spaces, since nothing trims
    // it here.
    map.put("activeNo", activeNo);
    VolleyClient.Companion.getInstance().postSign(Url.V_CARD_ACTIVE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取等级
   */
  public void levelFind(final OnModelCallback<ListResponse<LevelEntity>> modelCallback) {
    // Posts null parameters and wraps the levels in a ListResponse with the page total, even
    // though no page was requested.
    VolleyClient.Companion.getInstance().postSign(Url.LEVEL_INFO_LIST, null, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<LevelEntity> levelList =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), LevelEntity.class);
        if (levelList == null) levelList = new ArrayList<>();
        ListResponse<LevelEntity> listResponse = new ListResponse<>();
        listResponse.setDataList(levelList);
        listResponse.setPageTotal(response.getPageTotal());
        modelCallback.doSuccess(listResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 订单列表
   */
  public void orderFind(OrderRequest orderRequest,final OnModelCallback<ListResponse<OrderEntitiy>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The OrderRequest is sent as qb and as the body, and the orders come back paged as
    // OrderEntitiy items.
    map.put("qb", orderRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.ORDER_FIND, map, JSON.toJSONString(orderRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<OrderEntitiy> orders = JSON.parseArray(JSON.toJSONString(response.getRetObj()), OrderEntitiy.class);
                if (orders == null) orders = new ArrayList<>();
                ListResponse<OrderEntitiy> listResponse = new ListResponse<>();
                listResponse.setDataList(orders);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 订单添加
   */
  public void orderAdd(OrderAddRequest orderAddRequest,final OnModelCallback<OrderEntitiy> modelCallback) {
    // Here the map comes from Util.entityToMap(orderAddRequest) instead of a single qb entry,
    // while the body is still the full fastjson serialization of the same request.
    Map<String, Object> map = Util.entityToMap(orderAddRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.ORDER_ADD, map, JSON.toJSONString(orderAddRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                // The created order is parsed without a guard. A null retObj yields a null
                // OrderEntitiy through doSuccess.
                OrderEntitiy orderEntitiy = JSON.parseObject(JSON.toJSONString(response.getRetObj()), OrderEntitiy.class);
                modelCallback.doSuccess(orderEntitiy);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 订单取消
   */
  public void orderCancel(String orderNo,final OnModelCallback<String> modelCallback) {
    // Uses HashMap rather than LinkedHashMap. With a single orderNo entry the iteration order is
    // the same either way.
    Map<String, Object> map = new HashMap<>();
    map.put("orderNo", orderNo);
    VolleyClient.Companion.getInstance()
      .postSign(Url.ORDER_CANCEL, map,
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 订单退款申请
   */
  public void orderRefund(String orderNo,final OnModelCallback<String> modelCallback) {
    // Same single-entry HashMap and msg-only result as orderCancel, aimed at ORDER_REFUND.
    Map<String, Object> map = new HashMap<>();
    map.put("orderNo", orderNo);
    VolleyClient.Companion.getInstance()
      .postSign(Url.ORDER_REFUND, map,
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 订单详情
   */
  public void orderDetail(String orderNo,final OnModelCallback<OrderEntitiy> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Looks up one order by orderNo with getSign and returns it as the same OrderEntitiy type that
    // orderAdd and orderFind produce.
    map.put("orderNo", orderNo);
    VolleyClient.Companion.getInstance()
        .getSign(Url.ORDER_SELECT, map,
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                OrderEntitiy order = JSON.parseObject(JSON.toJSONString(response.getRetObj()), OrderEntitiy.class);
                modelCallback.doSuccess(order);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * Sends a caller-built String-to-String map to NEW_STORE without adding or checking anything.
   * The caller chooses every key, and only the reply's msg comes back.
   */
  public void findStore(Map<String,String> map,final OnModelCallback<String> modelCallback) {
    VolleyClient.Companion.getInstance()
        .postSign(Url.NEW_STORE, map,
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 课程表添加
   */
  public void courseTableAdd(CourseTableEntity courseTableAddRequest,final OnModelCallback<String> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The entity is placed under the key yhCourseTable rather than qb, and its JSON is the body.
    map.put("yhCourseTable", courseTableAddRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_TABLE_ADD, map, JSON.toJSONString(courseTableAddRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 课程表编辑
   */
  public void courseTableEdit(CourseTableEntity courseTableAddRequest,final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Uses the same yhCourseTable key and body as courseTableAdd. Only COURSE_TABLE_EDIT differs,
    // and the raw callback receives the msg String.
    map.put("yhCourseTable", courseTableAddRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.COURSE_TABLE_EDIT, map, JSON.toJSONString(courseTableAddRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 课程表列表
   */
  public void courseTableFind(CourseTableListRequest courseTableListRequest,
    final OnModelCallback<ListResponse<CourseTableEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The table query is sent as qb and as the body, and the entries come back paged.
    map.put("qb", courseTableListRequest);
    VolleyClient.Companion.getInstance()
            .jsonWithUrlParam(Url.COURSE_TABLE_LIST, map,
                    JSON.toJSONString(courseTableListRequest), new VolleyCallback() {
                      @Override
                      public void onSuccess(VolleyResponse response) {
                        super.onSuccess(response);
                        // Entries parse into CourseTableEntity, the same type courseTableAdd and
                        // courseTableEdit send. A fetched entry can therefore be edited and sent
                        // back.
                        List<CourseTableEntity> courseTableEntities =
                                JSON.parseArray(JSON.toJSONString(response.getRetObj()),
                                        CourseTableEntity.class);
                        if (courseTableEntities == null)
                          courseTableEntities = new ArrayList<>();
                        ListResponse<CourseTableEntity> listResponse =
                                new ListResponse<>();
                        listResponse.setDataList(courseTableEntities);
                        listResponse.setPageTotal(response.getPageTotal());
                        modelCallback.doSuccess(listResponse);
                      }

                      @Override
                      public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        modelCallback.doFailed(msg);
                      }

                      @Override
                      public void onError(int code, String msg) {
                        super.onError(code, msg);
                        modelCallback.doFailed("服务器异常");
                      }
                    });
  }

  /**
   * 课程表删除
   */
  public void courseTableDelete(int courseTableId,final OnModelCallback<String> modelCallback) {
    // Deletes by courseTableId through a one-entry HashMap and returns the msg.
    Map<String, Object> map = new HashMap<>();
    map.put("courseTableId", courseTableId);
    VolleyClient.Companion.getInstance()
            .postSign(Url.COURSE_TABLE_DELETE, map,
                    new VolleyCallback() {
                      @Override public void onSuccess(VolleyResponse response) {
                        super.onSuccess(response);
                        modelCallback.doSuccess(response.getMsg());
                      }
        
                      @Override public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        modelCallback.doFailed(msg);
                      }
        
                      @Override public void onError(int code, String msg) {
                        super.onError(code, msg);
                        modelCallback.doFailed("服务器异常");
                      }
                    });
  }

  /**
   * 课程表详情
   */
  public void courseTableDetail(int courseTableId,final OnModelCallback<CourseTableEntity> modelCallback) {
    // Fetches one entry by id with getSign. A null retObj yields null on the success path.
    Map<String, Object> map = new HashMap<>();
    map.put("courseTableId", courseTableId);
    VolleyClient.Companion.getInstance()
            .getSign(Url.COURSE_TABLE_DETAIL, map,
                    new VolleyCallback() {
                      @Override public void onSuccess(VolleyResponse response) {
                        super.onSuccess(response);
                        CourseTableEntity courseTable = JSON.parseObject(JSON.toJSONString(response.getRetObj()), CourseTableEntity.class);
                        modelCallback.doSuccess(courseTable);
                      }
        
                      @Override public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        modelCallback.doFailed(msg);
                      }
        
                      @Override public void onError(int code, String msg) {
                        super.onError(code, msg);
                        modelCallback.doFailed("服务器异常");
                      }
                    });
  }

  /**
   * 课程表提醒时间设置
   */
  public void courseTableRemindTimeSet(int remindTime,final OnModelCallback modelCallback){
    Map<String, Object> map = new HashMap<>();
    // remindTime is an int passed through unchecked. Zero or negative values reach the server as
    // they are.
    map.put("remindTime", remindTime);
    VolleyClient.Companion.getInstance()
            .postSign(Url.COURSE_TABLE_REMIND_SET, map,
                    new VolleyCallback() {
                      @Override public void onSuccess(VolleyResponse response) {
                        super.onSuccess(response);
                        modelCallback.doSuccess(response.getMsg());
                      }
        
                      @Override public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        modelCallback.doFailed(msg);
                      }
        
                      @Override public void onError(int code, String msg) {
                        super.onError(code, msg);
                        modelCallback.doFailed("服务器异常");
                      }
                    });
  }

  /**
   * 获取课程表提醒时间
   */
  public void courseTableRemindTime(final OnModelCallback<Integer> modelCallback){
    HashMap<String, Object> map = new HashMap<>();
    VolleyClient.Companion.getInstance()
            .getSign(Url.COURSE_TABLE_REMIND_GET, map,
                    new VolleyCallback() {
                      @Override public void onSuccess(VolleyResponse response) {
                        super.onSuccess(response);
                        // retObj is cast straight to Integer. A null retObj passes null to
                        // doSuccess, and any other type, such as a Long or String from the parser,
                        // throws ClassCastException inside onSuccess.
                        modelCallback.doSuccess((Integer)response.getRetObj());
                      }
        
                      @Override public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        modelCallback.doFailed(msg);
                      }
        
                      @Override public void onError(int code, String msg) {
                        super.onError(code, msg);
                        modelCallback.doFailed("服务器异常");
                      }
                    });
  }
  
  /**
   * 签到列表
   */
  public void courseTimeRecordFind(long startDate,long endDate, final OnModelCallback<ListResponse<CourseTimeRecordEntity>> modelCallback) {
    Map<String,Object> map = new LinkedHashMap<>();
    // startDate and endDate are sent as long values without validation. An endDate earlier than
    // startDate reaches the server unchanged.
    map.put("startDate",startDate);
    map.put("endDate",endDate);
    VolleyClient.Companion.getInstance()
            .postSign(Url.COURSE_TIME_RECORD_FIND, map, new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<CourseTimeRecordEntity> records =
                        JSON.parseArray(JSON.toJSONString(response.getRetObj()),
                                CourseTimeRecordEntity.class);
                // Null is replaced by an empty list before the page total is attached, so a date
                // range with no records still yields a usable ListResponse.
                if (records == null) {
                  records = new ArrayList<>();
                }
                ListResponse<CourseTimeRecordEntity> courseTimeRecordEntityListResponse =
                        new ListResponse<>();
                courseTimeRecordEntityListResponse.setDataList(records);
                courseTimeRecordEntityListResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(courseTimeRecordEntityListResponse);
              }
        
              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }
        
              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 课程签到
   */
  public void courseTimeRecordSign(CourseTimeSigninRequest request,final OnModelCallback modelCallback) {
    Map<String,Object> map = new HashMap<>();
    // Uses a HashMap with the single qb entry, plus the request's JSON as the body. The msg is
    // returned through the raw callback.
    map.put("qb",request);
    VolleyClient.Companion.getInstance()
            .jsonWithUrlParam(Url.COURSE_TIME_RECORD_SIGN_IN, map, JSON.toJSONString(request), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }
        
              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }
        
              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }


  /**
   * 获取邀请列表
   */
  public void inviteFind(InviteListRequest inviteListRequest,
      final OnModelCallback<ListResponse<InviteEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // The invite query is sent as qb and as the body. Results are paged InviteEntity items.
    map.put("qb", inviteListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.INVITE_FIND, map, JSON.toJSONString(inviteListRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<InviteEntity> inviteEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), InviteEntity.class);
                if (inviteEntities == null) inviteEntities = new ArrayList<>();
                ListResponse<InviteEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(inviteEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取邀请列表(带红包)
   */
  public void inviteRewardFind(InviteListRequest inviteListRequest,
      final OnModelCallback<ListResponse<InviteEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Same request type and result type as inviteFind. Only INVITE_FIND_REWARD differs, so both
    // lists can share display code.
    map.put("qb", inviteListRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.INVITE_FIND_REWARD,
            map, JSON.toJSONString(inviteListRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<InviteEntity> inviteEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), InviteEntity.class);
                if (inviteEntities == null) inviteEntities = new ArrayList<>();
                ListResponse<InviteEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(inviteEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 获取新店列表
   */
  public void newStoreFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<NewStoreEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // A plain BasePageRequest is sent as qb and body. New stores come back paged as NewStoreEntity
    // items.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.NEW_STORE_FIND, map, JSON.toJSONString(basePageRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<NewStoreEntity> newStoreEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), NewStoreEntity.class);
                if (newStoreEntities == null) {
                  newStoreEntities = new ArrayList<>();
                }
                ListResponse<NewStoreEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(newStoreEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 信息反馈列表
   */
  public void infoErrorFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<InfoErrorEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Feedback entries are paged InfoErrorEntity items, requested with the shared qb-plus-body
    // pattern.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.INFO_ERROR_FIND, map, JSON.toJSONString(basePageRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<InfoErrorEntity> infoErrorEntities =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), InfoErrorEntity.class);
                if (infoErrorEntities == null) infoErrorEntities = new ArrayList<>();
                ListResponse<InfoErrorEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(infoErrorEntities);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 添加信息反馈
   */
  public void infoErrorAdd(InfoErrorAddRequest infoErrorAddRequest,
      final OnModelCallback modelCallback) {
    // The map stays empty, so the feedback travels only in the JSON body. The other
    // jsonWithUrlParam calls here also send the request under qb or as mapped fields.
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.INFO_ERROR_ADD, map, JSON.toJSONString(infoErrorAddRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                modelCallback.doSuccess(response.getMsg());
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 信息反馈详情
   */
  public void infoErrorDetail(int infoErrorId, final OnModelCallback<InfoErrorEntity> modelCallback) {
    // Reads one feedback record by infoErrorId through getSign and returns the same
    // InfoErrorEntity type the list uses.
    Map<String, Object> map = new HashMap<>();
    map.put("infoErrorId", infoErrorId);
    VolleyClient.Companion.getInstance()
            .getSign(Url.INFO_ERROR_DETAIL, map,
              new VolleyCallback() {
                @Override public void onSuccess(VolleyResponse response) {
                  super.onSuccess(response);
                  InfoErrorEntity infoErrorEntity = JSON.parseObject(JSON.toJSONString(response.getRetObj()), InfoErrorEntity.class);
                  modelCallback.doSuccess(infoErrorEntity);
                }
              
                @Override public void onFail(int code, String msg) {
                  super.onFail(code, msg);
                  modelCallback.doFailed(msg);
                }
              
                @Override public void onError(int code, String msg) {
                  super.onError(code, msg);
                  modelCallback.doFailed("服务器异常");
                }
              });
  }

  /**
   * 我的体验评论
   */
  public void mineAuditionsCommentFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<AuditionsComment>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Sends only what the BasePageRequest holds, and no user id is added here. The results are
    // AuditionsComment items, like courseAuditionCommentFind.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.MINE_AUDITIONS_COMMENT_FIND, map,
            JSON.toJSONString(basePageRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<AuditionsComment> list =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), AuditionsComment.class);
                if (list == null) list = new ArrayList<>();
                ListResponse<AuditionsComment> listResponse = new ListResponse<>();
                listResponse.setDataList(list);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 订单评论
   */
  public void mineOrderCommentFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<OrderCommentEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Sends the BasePageRequest as qb and body and returns paged OrderCommentEntity items, with
    // null replaced by an empty list.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.MINE_ORDER_COMMENT_FIND, map,
            JSON.toJSONString(basePageRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<OrderCommentEntity> list =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()), OrderCommentEntity.class);
                if (list == null) list = new ArrayList<>();
                ListResponse<OrderCommentEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(list);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 我的老师评论
   */
  public void mineTeacherCommentFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<TeacherCommentEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Returns the same TeacherCommentEntity type as teacherCommentFind, but recordTotal is not set
    // here, so only the page total is available.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.MINE_TEACHER_COMMENT_FIND, map,
            JSON.toJSONString(basePageRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<TeacherCommentEntity> list =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()),
                        TeacherCommentEntity.class);
                if (list == null) list = new ArrayList<>();
                ListResponse<TeacherCommentEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(list);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 我的课程答疑
   */
  public void mineCourseAnswerFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<CourseAnswerEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Paged CourseAnswerEntity items come back from MINE_COURSE_ANSWER_FIND, with the same
    // null-to-empty handling as the other mine lists.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.MINE_COURSE_ANSWER_FIND, map,
            JSON.toJSONString(basePageRequest), new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<CourseAnswerEntity> list =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()),
                        CourseAnswerEntity.class);
                if (list == null) list = new ArrayList<>();
                ListResponse<CourseAnswerEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(list);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 添加评论
   */
  public void auditionCommentAdd(AuditionCommentAddRequest request,
      final OnModelCallback modelCallback) {
    // The request is converted with Util.entityToMap and sent by postSign with no JSON body,
    // unlike the jsonWithUrlParam adds above.
    Map<String, Object> map = Util.entityToMap(request);
    VolleyClient.Companion.getInstance()
        .postSign(Url.COURSE_AUDITIONS_COMMENT_ADD, map, new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response.getMsg());
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 获取课程评论标签（带数量）
   */
  public void courseCommentLabelFind(int storeCourseId,
      final OnModelCallback<ListResponse<CourseCommentLabelEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // Posts a single storeCourseId. The labels come back as a ListResponse that also carries a
    // record total taken from a second return object.
    map.put("storeCourseId", storeCourseId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_COMMENT_LABEL, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<CourseCommentLabelEntity> list =
            JSON.parseArray(JSON.toJSONString(response.getRetObj()), CourseCommentLabelEntity.class);
        if (list == null) list = new ArrayList<>();
        ListResponse<CourseCommentLabelEntity> listResponse = new ListResponse<>();
        listResponse.setDataList(list);
        listResponse.setPageTotal(response.getPageTotal());
        // getRetObjSed() is turned into text and then parsed. For example, 57 becomes "57" and
        // then 57, while null throws NullPointerException and "57.0" throws NumberFormatException,
        // both inside onSuccess.
        listResponse.setRecordTotal(Integer.valueOf(response.getRetObjSed().toString()));
        modelCallback.doSuccess(listResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 添加课程转让
   */
  public void courseTransferAdd(CourseTransferAddRequest request,
      final OnModelCallback modelCallback) {
    // The transfer request is flattened with Util.entityToMap and posted, and only the msg is
    // returned.
    Map<String, Object> map = Util.entityToMap(request);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_TRANSFER_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Cancels a transfer by courseTransferId using a one-entry HashMap and postSign, returning the
   * reply's msg through the raw callback.
   */
  public void courseTransferCancel(int courseTransferId, final OnModelCallback modelCallback) {
    Map<String, Object> map = new HashMap<>();
    map.put("courseTransferId", courseTransferId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_TRANSFER_CANCEL, map,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response.getMsg());
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 课程转让确认
   */
  public void courseTransferConfirm(int courseTransferId, final OnModelCallback modelCallback) {
    // Built exactly like courseTransferCancel. Only COURSE_TRANSFER_CONFIRM differs, so the same
    // id must not be sent to the wrong one of the two.
    Map<String, Object> map = new HashMap<>();
    map.put("courseTransferId", courseTransferId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_TRANSFER_CONFIRM, map,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response.getMsg());
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 修改密码
   */
  public void changePassword(ChangePwdRequest request, final OnModelCallback modelCallback) {
    // The password request is mapped with Util.entityToMap and posted signed, unlike
    // userInfoEdit3, which uses plain post.
    Map<String, Object> map = Util.entityToMap(request);
    VolleyClient.Companion.getInstance().postSign(Url.CHANGE_PWD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 修改手机号
   */
  public void changePhone(EditPhoneRequest request, final OnModelCallback modelCallback) {
    // The phone change request is flattened with Util.entityToMap and posted to EDIT_PHONE, and
    // the msg is returned.
    Map<String, Object> map = Util.entityToMap(request);
    VolleyClient.Companion.getInstance().postSign(Url.EDIT_PHONE, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 转让咨询
   */
  public void courseTransferFaqAdd(String content, int courseTransferId,
      final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // content and courseTransferId are posted unchecked in that insertion order.
    map.put("content", content);
    map.put("courseTransferId", courseTransferId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_TRANSFER_FAQ_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // Returns the whole response, whereas teacherComment hands back only the msg. Callers of
        // the two comment-style adds must read different result types.
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 转让咨询回复
   */
  public void courseTransferFaqAnswer(String replyContent, int transferFaqId,
      final OnModelCallback modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // replyContent and transferFaqId are posted, and the whole response is returned, the same
    // shape as courseTransferFaqAdd.
    map.put("replyContent", replyContent);
    map.put("transferFaqId", transferFaqId);
    VolleyClient.Companion.getInstance().postSign(Url.COURSE_TRANSFER_FAQ_ANSWER, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Fetches the audition comment categories with getSign and null parameters, returning a bare
   * AuditionCommentCategory list that is non-null once parsing succeeds.
   */
  public void auditionCommentCategory(
      final OnModelCallback<List<AuditionCommentCategory>> modelCallback) {
    VolleyClient.Companion.getInstance().getSign(Url.AUDITION_COMMENT_CATEGORY, null,
        new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<AuditionCommentCategory> list = JSON.parseArray(
            JSON.toJSONString(response.getRetObj()), AuditionCommentCategory.class);
        if (list == null) list = new ArrayList<>();
        modelCallback.doSuccess(list);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Parses into AuditionCommentCategory just like auditionCommentCategory. Only
   * TEACHER_COMMENT_CATEGORY differs, so both category lists share one type.
   */
  public void teacherCommentCategory(
      final OnModelCallback<List<AuditionCommentCategory>> modelCallback) {
    VolleyClient.Companion.getInstance().getSign(Url.TEACHER_COMMENT_CATEGORY, null,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            List<AuditionCommentCategory> list = JSON.parseArray(
                JSON.toJSONString(response.getRetObj()), AuditionCommentCategory.class);
            if (list == null) list = new ArrayList<>();
            modelCallback.doSuccess(list);
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }

  /**
   * 系统消息列表
   */
  public void sysMessageFind(BasePageRequest basePageRequest,
      final OnModelCallback<ListResponse<SysMessageEntity>> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // System messages come back paged as SysMessageEntity items, using the shared qb-plus-body
    // request pattern.
    map.put("qb", basePageRequest);
    VolleyClient.Companion.getInstance()
        .jsonWithUrlParam(Url.SYS_MESSAGE_FIND, map, JSON.toJSONString(basePageRequest),
            new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                List<SysMessageEntity> list =
                    JSON.parseArray(JSON.toJSONString(response.getRetObj()),
                        SysMessageEntity.class);
                if (list == null) list = new ArrayList<>();
                ListResponse<SysMessageEntity> listResponse = new ListResponse<>();
                listResponse.setDataList(list);
                listResponse.setPageTotal(response.getPageTotal());
                modelCallback.doSuccess(listResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  }

  /**
   * 支付宝支付
   */
  public void orderAlipay(AlipayRequest alipayRequest,final OnModelCallback<PaymentResponse> modelCallback) {
    // The payment request is flattened with Util.entityToMap and posted signed to ALIPAY.
    Map<String, Object> map = Util.entityToMap(alipayRequest);
    VolleyClient.Companion.getInstance().postSign(Url.ALIPAY,map, new VolleyCallback() {
              @Override public void onSuccess(VolleyResponse response) {
                super.onSuccess(response);
                // The reply is parsed into PaymentResponse, the same type orderWxpay returns. A
                // null retObj yields null on the success path.
                PaymentResponse paymentResponse = JSON.parseObject(JSON.toJSONString(response.getRetObj()), PaymentResponse.class);
                modelCallback.doSuccess(paymentResponse);
              }

              @Override public void onFail(int code, String msg) {
                super.onFail(code, msg);
                modelCallback.doFailed(msg);
              }

              @Override public void onError(int code, String msg) {
                super.onError(code, msg);
                modelCallback.doFailed("服务器异常");
              }
            });
  
  }

  /**
   * 微信支付
   */
  public void orderWxpay(WxpayRequest wxpayRequest,final OnModelCallback<PaymentResponse> modelCallback) {
    // Mirrors orderAlipay apart from the request class and the WX_PAY endpoint, so the two payment
    // paths can share result handling.
    Map<String, Object> map = Util.entityToMap(wxpayRequest);
    VolleyClient.Companion.getInstance().postSign(Url.WX_PAY,map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        PaymentResponse paymentResponse = JSON.parseObject(JSON.toJSONString(response.getRetObj()), PaymentResponse.class);
        modelCallback.doSuccess(paymentResponse);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Flattens the OperateAdd entity with Util.entityToMap, posts it to OPERATION_ADD, and returns
   * only the reply's msg through the raw callback.
   */
  public void operateAdd(OperateAdd operateAdd, final OnModelCallback modelCallback) {
    Map<String, Object> map = Util.entityToMap(operateAdd);
    VolleyClient.Companion.getInstance().postSign(Url.OPERATION_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Same pattern as operateAdd, with a SourceAdd entity sent to SOURCE_ADD. Only the msg comes
   * back.
   */
  public void sourceAdd(SourceAdd sourceAdd, final OnModelCallback modelCallback) {
    Map<String, Object> map = Util.entityToMap(sourceAdd);
    VolleyClient.Companion.getInstance().postSign(Url.SOURCE_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Flattens a StayRecordAdd with Util.entityToMap and posts it to STAY_RECORD_ADD, returning the
   * msg.
   */
  public void stayRecordAdd(StayRecordAdd stayRecordAdd, final OnModelCallback modelCallback) {
    Map<String, Object> map = Util.entityToMap(stayRecordAdd);
    VolleyClient.Companion.getInstance().postSign(Url.STAY_RECORD_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Sends an AdsRecordAdd to AD_RECORD_ADD in the same mapped, signed way as the other record
   * adds, returning the msg.
   */
  public void adRecordAdd(AdsRecordAdd adsRecordAdd, final OnModelCallback modelCallback) {
    Map<String, Object> map = Util.entityToMap(adsRecordAdd);
    VolleyClient.Companion.getInstance().postSign(Url.AD_RECORD_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * Posts a mapped LeaveRecordAdd to LEAVE_RECORD_ADD. This is the last of five record-add methods
   * that differ only in entity type and endpoint.
   */
  public void leaveRecordAdd(LeaveRecordAdd leaveRecordAdd, final OnModelCallback modelCallback) {
    Map<String, Object> map = Util.entityToMap(leaveRecordAdd);
    VolleyClient.Companion.getInstance().postSign(Url.LEAVE_RECORD_ADD, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        modelCallback.doSuccess(response.getMsg());
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取支付方式
   */
  public void getPayWay(
      final OnModelCallback<List<PayWay>> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    // Posts an empty map and returns a bare PayWay list, with null replaced by an empty list.
    VolleyClient.Companion.getInstance().postSign(Url.PAY_WAY, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        List<PayWay> wayEntities = JSON.parseArray(JSON.toJSONString(response.getRetObj()), PayWay.class);
        if (wayEntities == null) wayEntities = new ArrayList<>();
        modelCallback.doSuccess(wayEntities);
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 获取分享信息
   */
  public void getInviteInfo(final OnModelCallback<InviteInfo> modelCallback) {
    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    // Uses getSign with an empty map and parses one InviteInfo. A null retObj yields null through
    // doSuccess.
    VolleyClient.Companion.getInstance().getSign(Url.INVITE_GET_INFO, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        InviteInfo inviteInfo = JSON.parseObject(JSON.toJSONString(response.getRetObj()), InviteInfo.class);
        modelCallback.doSuccess(inviteInfo);
      }
    
      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }
    
      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 基础字段获取
   */
  public void dictList(
    final OnModelCallback<List<DictObj>> modelCallback) {
    // Posts an empty map to DICT_OBJ and parses the reply as a DictObj list.
    HashMap<String, Object> map = new HashMap<>();
    VolleyClient.Companion.getInstance().postSign(Url.DICT_OBJ, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
         // There is no null swap here. When retObj is null, parseArray yields null and the
         // callback receives null instead of an empty list.
         List<DictObj> dictObjs = JSON.parseArray(JSON.toJSONString(response.getRetObj()), DictObj.class);
        modelCallback.doSuccess(dictObjs);
      }
    
      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }
    
      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 查看用户使用协议
   */
  public void viewProtocol(final OnModelCallback<ViewProtocol> modelCallback) {
    Map<String, Object> map = new HashMap<>();
    // This protocolNo value is the only thing distinguishing this request from
    // viewPrivateProtocol. Both post to VIEW_PROTOCOL and parse a ViewProtocol.
    map.put("protocolNo", "CUSTOMER_SERVICE_PROTOCOL");
    VolleyClient.Companion.getInstance().postSign(Url.VIEW_PROTOCOL, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        ViewProtocol protocol = JSON.parseObject(JSON.toJSONString(response.getRetObj()), ViewProtocol.class);
        modelCallback.doSuccess(protocol);
      }
    
      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }
    
      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 隐私协议
   */
  public void viewPrivateProtocol(final OnModelCallback<ViewProtocol> modelCallback) {
    Map<String, Object> map = new HashMap<>();
    // Same endpoint and parsing as viewProtocol, with a different fixed protocolNo.
    map.put("protocolNo", "CUSTOMER_SERVICE_PRIVACY_PROTOCOL");
    VolleyClient.Companion.getInstance().postSign(Url.VIEW_PROTOCOL, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        ViewProtocol protocol = JSON.parseObject(JSON.toJSONString(response.getRetObj()), ViewProtocol.class);
        modelCallback.doSuccess(protocol);
      }
    
      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }
    
      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }

  /**
   * 版本号获取
   */
  public void viewAppVersion(final OnModelCallback<Map> modelCallback) {
    Map<String, Object> map = new LinkedHashMap<>();
    // platformType is always sent as the constant 1, so callers cannot choose a different platform
    // through this method.
    map.put("platformType", 1);
    VolleyClient.Companion.getInstance().getSign(Url.APP_VERSION, map, new VolleyCallback() {
      @Override public void onSuccess(VolleyResponse response) {
        super.onSuccess(response);
        // retObj is cast to a raw Map with no parse step. A reply that is not a map, such as a
        // list, throws ClassCastException, and null passes through as null.
        modelCallback.doSuccess(((Map)response.getRetObj()));
      }

      @Override public void onFail(int code, String msg) {
        super.onFail(code, msg);
        modelCallback.doFailed(msg);
      }

      @Override public void onError(int code, String msg) {
        super.onError(code, msg);
        modelCallback.doFailed("服务器异常");
      }
    });
  }
  /**
   * 用户绑定手机号
   */
  public void bindUserPhone(BindPhone bindPhone, final OnModelCallback modelCallback) {
    // The BindPhone entity is flattened with Util.entityToMap and posted signed. Only the reply's
    // msg reaches the raw callback.
    Map<String, Object> map = Util.entityToMap(bindPhone);
    VolleyClient.Companion.getInstance().postSign(Url.BIND_USER_PHONE, map,
        new VolleyCallback() {
          @Override public void onSuccess(VolleyResponse response) {
            super.onSuccess(response);
            modelCallback.doSuccess(response.getMsg());
          }

          @Override public void onFail(int code, String msg) {
            super.onFail(code, msg);
            modelCallback.doFailed(msg);
          }

          @Override public void onError(int code, String msg) {
            super.onError(code, msg);
            modelCallback.doFailed("服务器异常");
          }
        });
  }
}
