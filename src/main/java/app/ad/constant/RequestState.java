package app.ad.constant;

//请求状态
public interface RequestState {
    //未请求
    int STATE_IDLE = 0;
    //请求中
    int STATE_REQUESTING = 1;
    //请求成功
    int STATE_SUCCESS = 2;
    //请求失败
    int STATE_FAILURE = 3;
}
