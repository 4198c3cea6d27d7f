package app.ad.constant;

//广告展示格式
public interface AdFormat {
    //单图
    int MODE_SINGLE = 1;
    //多图
    int MODE_MULTI = 2;
}
