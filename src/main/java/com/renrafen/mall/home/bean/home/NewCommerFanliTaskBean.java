/*
 * Holds a task id and a link, both kept as strings from the JSON.
 */
package com.renrafen.mall.home.bean.home;

public class NewCommerFanliTaskBean {

    public String task_id;
    public String link;
}
