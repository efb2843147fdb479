/*
 * Wrapper for the operation_list of ProjectOperationEntity items.
 */
package com.jr36.guquan.entity;

import java.util.List;

public class ProjectOperationPage {
    public List<ProjectOperationEntity> operation_list;
}
