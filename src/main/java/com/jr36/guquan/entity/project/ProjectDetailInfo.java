/*
 * Groups every section of a project's detail as public fields. These cover the base record, lead,
 * other and joint investors, both funding plans, registration data in the nested Ic, pictures,
 * map, team, past rounds, reviews, source, risks and notices. Three booleans carry the review,
 * detail-visibility and completion flags.
 */
package com.jr36.guquan.entity.project;

import java.util.List;

/**
 * 项目详情. Every part may be missing; the screens skip the sections that are null or empty.
 */
public class ProjectDetailInfo {
    public ProjectBaseInfo base;
    public boolean required_review;
    public boolean show_detail;
    public boolean is_completed;
    public PLeadInvestor lead_investor;
    public List<InvestorEntity> other_investors;
    public List<InvestorEntity> joint_investors;
    public PCfFunding cf_funding;
    public PFunding funding;
    public Ic ic;
    public String industry_advantage;
    public List<String> project_pic_list;
    public PMap map;
    public List<PTeam> team;
    public List<String> team_advantage;
    public List<PPastFinance> past_finance;
    public List<PReviews> project_reviews;
    public PSource project_source;
    public List<PRiskTips> risk_tips;
    public List<PNotice> bulletin;

    /**
     * 工商注册信息.
     */
    public static class Ic {
        /**
         * All registration values, including the establishing date, are kept as strings.
         */
        public String ic_com_name;
        public String ic_corporation;
        public String ic_registered_capital;
        public String ic_registered_location;
        public String ic_establishing_date;
        public String ic_category;
    }
}
