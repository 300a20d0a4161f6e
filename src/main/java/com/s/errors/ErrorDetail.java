package com.s.errors;

/** An L1 error of the reader (the values are com.s.result.OperationResult). */
public interface ErrorDetail {
}
