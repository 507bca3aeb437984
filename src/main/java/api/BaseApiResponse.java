package api;

import api.response.ApiResult2;

/** Base of the API's response DTOs: the result fields of ApiResult2 that ApiDataUtils fills in. */
public class BaseApiResponse extends ApiResult2 {
}
