/*
 * Presenter for the teacher's book screen. Each method passes a parameter map to a
 * TeacherModelImpl request and turns the string reply into calls on a ClassBooksFragment. On
 * success, Gson parses the body into a DataBase wrapper whose data type fits the request: a book
 * list, a series detail list, a single book, a class list, or untyped for delete and distribute.
 * The three write operations open a progress dialog and check the reply code against
 * RequestCode.REQUEST_200. The list queries pass the data straight through. Every onError closes
 * the dialog and shows a fixed network-error toast.
 */
package com.cydavan.mall.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cydavan.mall.bean.ClassInfo;
import com.cydavan.mall.bean.DataBase;
import com.cydavan.mall.bean.TeacherBooks;
import com.cydavan.mall.bean.TeacherBooksDetail;
import com.cydavan.mall.constant.RequestCode;
import com.cydavan.mall.model.ITeacherModel;
import com.cydavan.mall.model.impl.TeacherModelImpl;
import com.cydavan.mall.presenter.IClassBooksPresenter;
import com.cydavan.mall.view.ClassBooksFragment;

import java.util.List;
import java.util.Map;

/**
 * 书籍中心
 */
public class ClassBooksPresenterImpl implements IClassBooksPresenter {
    /**
     * Fragment that receives every result and toast; it is held for the presenter's lifetime and
     * called from each request's callbacks.
     */
    private ClassBooksFragment mView;
    /**
     * Each presenter builds its own TeacherModelImpl, so every request here goes through that one
     * instance.
     */
    private ITeacherModel mTeacherModel;

    public ClassBooksPresenterImpl(ClassBooksFragment classBooksFragment){
        this.mView=classBooksFragment;
        mTeacherModel=new TeacherModelImpl();
    }
    /**
     * 查询老师后台教材列表
     */
    @Override
    public void selectTeacherBookList(Map<String, String> map) {
        // No dialog is opened before this request, yet both callbacks call dismiss, which closes
        // whatever dialog the view has showing.
        mTeacherModel.selectTeacherBookList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                // The TypeToken keeps the generic List<TeacherBooks> type so Gson builds typed
                // elements. The data is passed on without a reply-code check, so a body lacking
                // data reaches the view as null.
                DataBase<List<TeacherBooks>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<TeacherBooks>>>(){}.getType());
                mView.onGetTeacherBooksListSuccess(dataBase.getData());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    @Override
    public void selectBooksSeriesList(Map<String, String> map, int position) {
        // The position argument is captured by the callback and returned unchanged with the series
        // list, which lets the view match the reply to the entry that asked for it.
        mTeacherModel.selectBooksSeriesList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<TeacherBooksDetail>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<TeacherBooksDetail>>>(){}.getType());
                mView.onGetTeacherBooksDetailSuccess(dataBase.getData(),position);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 老师创建图书
     */
    @Override
    public void teacherCreateBooks(Map<String, Object> map) {
        // Either callback closes this dialog as its first step, before any parsing.
        mView.showDialog("创建中...");
        mTeacherModel.teacherCreateBooks(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<TeacherBooks> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<TeacherBooks>>(){}.getType());
                // There are three outcomes. A REQUEST_200 code with a book object calls
                // onCreateBooksSuccess. A REQUEST_200 code with null data shows the
                // creation-failed toast. Any other code shows the server's message.
                if(dataBase.getCode()==RequestCode.REQUEST_200){
                    if (dataBase.getData()!=null){
                        mView.onCreateBooksSuccess(dataBase.getData());
                    }else {
                        mView.showToast("创建失败");
                    }
                }else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 老师删除图书
     */
    @Override
    public void deleteTeacherBooks(Map<String, Object> map) {
        mView.showDialog("操作中...");
        mTeacherModel.deleteTeacherBooks(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                // The body is parsed as a raw DataBase because only the code and message are read;
                // the data field is ignored.
                DataBase dataBase=gson.fromJson(response.body(),new TypeToken<DataBase>(){}.getType());
                if (dataBase.getCode()==RequestCode.REQUEST_200){
                    mView.onDeleteBooksAndSeriesSuccess();
                }else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 查询老师班级
     */
    @Override
    public void selectTeacherClass(Map<String, String> map, int position) {
        mView.showDialog("加载中...");
        mTeacherModel.selectTeacherClass(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                DataBase<List<ClassInfo>> dataBase=gson.fromJson(response.body(),new TypeToken<DataBase<List<ClassInfo>>>(){}.getType());
                // The class list and the caller's position go back together, and no reply-code
                // check is made here.
                mView.onGetClassSuccess(dataBase.getData(),position);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }

    /**
     * 分配给班级
     */
    @Override
    public void distribute2class(Map<String, Object> map) {
        mView.showDialog("操作中...");
        mTeacherModel.distribute2class(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.dismiss();
                Gson gson=new Gson();
                // Only the code decides the outcome. A match shows the success toast and sends no
                // other notice to the view, while any other code shows the server's message.
                DataBase dataBase=gson.fromJson(response.body(),new TypeToken<DataBase>(){}.getType());
                if (dataBase.getCode()==RequestCode.REQUEST_200){
                    mView.showToast("操作成功");
                }else {
                    mView.showToast(dataBase.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.dismiss();
                mView.showToast("网络错误");
            }
        });
    }
}
