/*
 * Declares queries that return typed data as Result-wrapped rows of strings. Each query has a
 * Previous counterpart with identical parameters. Every query takes a domain URL, a string service
 * path, column names and processing steps, and the Target, Multiple and OtherQuery forms add a
 * value.
 */
package com.privovio.backend2.additioninformationrevisit.service

import com.privovio.backend2.additioninformationrevisit.service.api.request.ProcessStep
import com.privovio.backend2.base.model.setting.Setting

/**
 * Typed data as rows of strings, one column per requested column name.
 */
interface AdditionalInformationRevisitWeb {
    val setting: Setting
    /**
     * This property is a ServicePath object and is separate from the String servicePath parameter
     * the methods take.
     */
    val servicePath: ServicePath

    /**
     * Takes no key or value. columnNames comes before typeName here.
     */
    suspend fun getAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        typeName: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Same parameters as getAll.
     */
    suspend fun getPreviousAll(
        domainUrl: String,
        servicePath: String,
        columnNames: List<String>,
        typeName: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Adds keyPath and value to getAll's inputs. Unlike getAll, typeName comes before columnNames.
     */
    suspend fun getTarget(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Same parameters as getTarget.
     */
    suspend fun getPreviousTarget(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Has exactly the same parameters as getTarget.
     */
    suspend fun getMultiple(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Same parameters as getMultiple.
     */
    suspend fun getPreviousMultiple(
        domainUrl: String,
        servicePath: String,
        typeName: String,
        columnNames: List<String>,
        keyPath: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Takes requestType and responseType in place of typeName, and value without keyPath.
     */
    suspend fun getOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Same parameters as getOtherQuery.
     */
    suspend fun getPreviousOtherQuery(
        domainUrl: String,
        servicePath: String,
        requestType: String,
        responseType: String,
        columnNames: List<String>,
        value: String,
        processingSteps: List<ProcessStep>
    ): Result<List<List<String>>>

    /**
     * Rows of [date, time, flag of request[0], flag of request[1], ...].
     */
    suspend fun getSignal(
        domainUrl: String,
        servicePath: String,
        request: List<String>
    ): Result<List<List<String>>>
}
