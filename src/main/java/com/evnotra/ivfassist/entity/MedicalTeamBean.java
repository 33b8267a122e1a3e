package com.evnotra.ivfassist.entity;

/**
 * 医疗团队成员 of a hospital; url opens the member's page.
 */
public class MedicalTeamBean implements JsonTag {

    private static final long serialVersionUID = 1L;

    public String avatar;
    public String username;
    public String job_title;
    public String url;
}
